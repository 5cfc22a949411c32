/*
 * Groups selectable tags under a group code and name; each nested Tag carries its own selection
 * and display status.
 */
package com.drasavan.guide.data.bean;

import java.io.Serializable;
import java.util.List;

public class ContentTag implements Serializable {

    public int gorupCode;
    public String gorupName;
    public List<Tag> taglibList;

    /**
     * Static nested, so a Tag needs no enclosing ContentTag; LocalVideoBean keeps a list of these.
     */
    public static class Tag implements Serializable{


        public int id;
        public String tagName;
        public boolean selected;
        public int tagStatus;   //1:显示；0:关闭
    }
}
