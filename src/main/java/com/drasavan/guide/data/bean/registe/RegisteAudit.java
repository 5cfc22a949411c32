/*
 * Audit record for one business item. getAuditStatus maps its numeric auditStatus onto the Audit
 * enum.
 */
package com.drasavan.guide.data.bean.registe;

import java.io.Serializable;

public class RegisteAudit implements Serializable {
    public int id;
    public String businessName;//工作室名称
    public int businessType;//车固定为1
    public String businessId;//工作室的车id
    public int auditStatus;//审核状态：1初始化；2待审核；4未通过；3通过
    public String auditStatusName;
    public String auditRemark;//审核状态变更原因描述

    /**
     * Each constant carries the server's numeric code. AUDIT_EMPTY (0) is not one of the codes
     * listed for auditStatus and serves as the fallback.
     */
    public enum Audit {
        AUDIT_EMPTY(0),
        AUDIT_INIT(1),
        AUDIT_AUDITING(2),
        AUDIT_SUCCESS(3),
        AUDIT_FAILED(4);

        public int status;

        Audit(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    //返回状态值
    public static Audit getAuditStatus(int status){
        // Codes 1 to 4 return their matching constants, with 3 for success and 4 for failure. Any
        // other value, such as 0 or 5, falls out of the switch and yields AUDIT_EMPTY.
        switch (status) {
            case 1:
                return Audit.AUDIT_INIT;

            case 2:
                return Audit.AUDIT_AUDITING;

            case 3:
                return Audit.AUDIT_SUCCESS;

            case 4:
                return Audit.AUDIT_FAILED;
        }
        return Audit.AUDIT_EMPTY;
    }

}
