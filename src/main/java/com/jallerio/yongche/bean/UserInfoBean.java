package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

/**
 * The signed-in user as the login returns it: the user and the menus it may use.
 */
public class UserInfoBean extends BaseBean {

    private UserBean user;
    private List<MenuBean> menu;

    public UserBean getUser() {
        return user;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    /**
     * A user. Orders carry their applicants in this shape too (user, uUser).
     */
    public static class UserBean extends BaseBean {

        private String name;
        private String loginName;
        private String phone;
        private String mobile;
        private String photo;
        private String roleNames;
        /**
         * Role codes as one text; callers test it with contains.
         */
        private String roleFlags;
        private String officeId;
        private String remarks;
        private CompanyBean company;

        public String getName() {
            return name;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getPhone() {
            return phone;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRoleNames() {
            return roleNames;
        }

        public String getRoleFlags() {
            return roleFlags;
        }

        public String getOfficeId() {
            return officeId;
        }

        public String getRemarks() {
            return remarks;
        }

        public CompanyBean getCompany() {
            return company;
        }
    }

    /**
     * A menu entry; menus nest, a section holds its entries in menu.
     */
    public static class MenuBean extends BaseBean {

        private String mobileCode;
        private List<MenuBean> menu;

        public String getMobileCode() {
            return mobileCode;
        }

        public List<MenuBean> getMenu() {
            return menu;
        }
    }
}
