// Stand-in for DownloadManagerPlus (ir.siaray:downloadmanagerplus), which no registry here serves:
// only the members this app calls.
package ir.siaray.downloadmanagerplus.model;

/** A download recorded by Downloader.start(): its token, its URL and the local path of its file. */
public class DownloadItem {

    private final String token;
    private final String uri;
    private final String filePath;

    public DownloadItem(String token, String uri, String filePath) {
        this.token = token;
        this.uri = uri;
        this.filePath = filePath;
    }

    public String getToken() {
        return token;
    }

    public String getUri() {
        return uri;
    }

    public String getFilePath() {
        return filePath;
    }
}
