/*
 * Serializable holder of several named switch entries, each a SwithBeanDetail with an int enabled
 * value and two group ids, plus one CustomerDetail with customer phone numbers, names and ids.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;

/**
 * 开关和对应的Id
 */
public class SwithchCheckBean implements Serializable {
    private static final long serialVersionUID = -3893125805255277752L;
    public SwithBeanDetail oneapm;
    public SwithBeanDetail alilog;
    public SwithBeanDetail shake;
    public SwithBeanDetail ws;
    public CustomerDetail customer;
    public SwithBeanDetail qiyuRobot;

    /**
     * Declared as a non-static inner class, so creating one with new requires an enclosing
     * SwithchCheckBean instance.
     */
    public class SwithBeanDetail {
        public int enabled;
        public String faqGroupId;
        public String groupId;

        public int getEnabled() {
            return enabled;
        }

        public String getFaqGroupId() {
            return faqGroupId;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    public class CustomerDetail {
        public String cusDomePhone;
        public String cusOverPhone;
        public Long customerId;
        public String customerName;
        public Long customerRobotId;
        public long customerFaqGroupId;
    }
}
