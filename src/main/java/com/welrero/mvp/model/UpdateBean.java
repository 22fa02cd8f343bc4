/*
 * Update and maintenance data kept as plain strings in public fields, with no parsing or checks.
 */
package com.welrero.mvp.model;

public class UpdateBean {
    public String version;
    public String package_md5;
    public String relogin;
    public String upload_url;
    public String size;
    public String update_type;
    public String update_desc;
    public String announcement;
    public String update_title;
    public String maintain;
}
