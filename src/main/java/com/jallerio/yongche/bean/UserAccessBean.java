/*
 * Models one role's access to a module: the role, the module, its parent module and a list of
 * child nodes, each read and written through a getter and setter pair. The nested TreeBean repeats
 * the same fields one level down. Its own tree list is untyped, so deeper levels carry no
 * compile-time element type. The outer id comes from BaseBean as a String, while TreeBean keeps a
 * separate int id.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

public class UserAccessBean extends BaseBean {

    private int role_id;
    private String role_name;
    private int modu_parentId;
    private String modu_parentName;
    private String modu_name;
    private String modu_Code;
    private int modu_id;
    /**
     * Child nodes of this record; the field stays null until setTree runs, so callers must check
     * before iterating.
     */
    private List<TreeBean> tree;

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public int getModu_parentId() {
        return modu_parentId;
    }

    public void setModu_parentId(int modu_parentId) {
        this.modu_parentId = modu_parentId;
    }

    public String getModu_parentName() {
        return modu_parentName;
    }

    public void setModu_parentName(String modu_parentName) {
        this.modu_parentName = modu_parentName;
    }

    /**
     * id is not declared in this class, so it is the String field inherited from BaseBean; moving
     * a value between this and TreeBean.getId needs a String to int conversion, which fails on
     * non-numeric text.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModu_name() {
        return modu_name;
    }

    public void setModu_name(String modu_name) {
        this.modu_name = modu_name;
    }

    public String getModu_Code() {
        return modu_Code;
    }

    public void setModu_Code(String modu_Code) {
        this.modu_Code = modu_Code;
    }

    public int getModu_id() {
        return modu_id;
    }

    public void setModu_id(int modu_id) {
        this.modu_id = modu_id;
    }

    public List<TreeBean> getTree() {
        return tree;
    }

    public void setTree(List<TreeBean> tree) {
        this.tree = tree;
    }

    /**
     * Static, so instances need no enclosing UserAccessBean and can be created on their own.
     */
    public static class TreeBean {

        private String role_name;
        private int role_id;
        private int modu_parentId;
        private String modu_parentName;
        private int id;
        private String modu_name;
        private String modu_Code;
        private int modu_id;
        /**
         * With the wildcard type, getTree returns elements as Object and callers must cast them;
         * setTree accepts a list of any element type.
         */
        private List<?> tree;

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public int getModu_parentId() {
            return modu_parentId;
        }

        public void setModu_parentId(int modu_parentId) {
            this.modu_parentId = modu_parentId;
        }

        public String getModu_parentName() {
            return modu_parentName;
        }

        public void setModu_parentName(String modu_parentName) {
            this.modu_parentName = modu_parentName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModu_name() {
            return modu_name;
        }

        public void setModu_name(String modu_name) {
            this.modu_name = modu_name;
        }

        public String getModu_Code() {
            return modu_Code;
        }

        public void setModu_Code(String modu_Code) {
            this.modu_Code = modu_Code;
        }

        public int getModu_id() {
            return modu_id;
        }

        public void setModu_id(int modu_id) {
            this.modu_id = modu_id;
        }

        public List<?> getTree() {
            return tree;
        }

        public void setTree(List<?> tree) {
            this.tree = tree;
        }
    }
}
