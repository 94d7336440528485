package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

import java.util.List;

/**
 * A notice. It travels as a Serializable extra, so its attachments are Serializable too.
 */
public class AppNoticeBean extends BaseBean {

    public String title;
    public String content;
    public String createDate;
    public List<FileBean> fileList;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * An attachment of the notice; its id is the attachment id used in the download URL.
     */
    public static class FileBean extends BaseBean {

        private String attachName;

        public String getAttachName() {
            return attachName;
        }
    }
}
