/*
 * Forwards a web page's photo upload request to a PhotoUploadHandler that is built from the
 * plugin's WebappContext on first use. The same handler then serves every later call on this
 * plugin instance.
 */
package com.qualerel.go.module.webapp.plugin.utils;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.photo.PhotoUploadHandler;

public class UploadPhotoPlugin extends BaseWebappPlugin {

    private PhotoUploadHandler uploadHelper;
    /**
     * Synchronized so that two concurrent first calls cannot each create a handler.
     */
    private synchronized PhotoUploadHandler getUploadHelper(){
        // created once on first use, then reused
        if(uploadHelper == null) uploadHelper = new PhotoUploadHandler(iWebapp);
        return uploadHelper;
    }

    public UploadPhotoPlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    private void uploadPhoto(H5CallContent content){
        // The whole call content goes to the handler, which does its own parameter parsing.
        getUploadHelper().startUpload(content);
    }

    @Override
    public void subHandler(H5CallContent content) {
        super.subHandler(content);
        this.uploadPhoto(content);
    }
}
