package app.art;

/** Progress of one art file downloaded by ArtUtils.downloadArt. */
public interface DownloadArtCallback {
    void onStart();

    void onSuccess();

    void onFailure();

    void onProgress(int progress);
}
