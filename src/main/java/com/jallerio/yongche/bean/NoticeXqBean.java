/*
 * A mutable file entry pairing a file name with its URL; unlike most beans here, it does not
 * extend BaseBean.
 */
package com.jallerio.yongche.bean;

public class NoticeXqBean {

    private String filename;
    private String fileurl;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }
}
