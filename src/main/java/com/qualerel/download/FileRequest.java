/*
 * Immutable download request built through the nested Builder; DownloadManager reads the URL,
 * which also keys the download, along with the target folder and file name.
 */
package com.qualerel.download;

/**
 * 下载请求：地址、保存目录和文件名
 */
public class FileRequest {
    private String url;
    private String dir;
    private String fileName;
    private int threads;

    /**
     * Copies the builder's values, so changing the builder after build leaves this request as it
     * was.
     */
    private FileRequest(Builder builder) {
        this.url = builder.url;
        this.dir = builder.dir;
        this.fileName = builder.fileName;
        this.threads = builder.threads;
    }

    public String getUrl() {
        return url;
    }

    public String getDir() {
        return dir;
    }

    public String getFileName() {
        return fileName;
    }

    public static class Builder {
        private String url;
        private String dir;
        private String fileName;
        private int threads = 1;

        /**
         * Each setter returns the builder so calls chain, as in new
         * Builder().url(u).dir(d).fileName(n).build().
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder dir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder threads(int threads) {
            this.threads = threads;
            return this;
        }

        public FileRequest build() {
            return new FileRequest(this);
        }
    }
}
