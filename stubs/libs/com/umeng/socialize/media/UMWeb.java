// Plain stand-in for the UMeng social service (sign-in and share): no QQ or WeChat is asked.
package com.umeng.socialize.media;

/**
 * A web page to share: its link and title.
 */
public class UMWeb {

    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Accepted; the share sheet carries only the title and the link. */
    public void setThumb(UMImage thumb) {
    }

    /** Accepted; the share sheet carries only the title and the link. */
    public void setDescription(String description) {
    }
}
