// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), written from this app's callers: a picked picture or video.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
