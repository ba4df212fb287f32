// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), written from this app's callers: image loader choice.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
