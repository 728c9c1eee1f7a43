package app.vnp.realmModels;

import app.vnp.models2.MarkerImagePojo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A saved marker and the upload status of its images, one row per marker id.
 */
public class MarkerImageRealmModel extends RealmObject {

    @PrimaryKey
    private String markerId;
    private String uploadStatus;

    public MarkerImageRealmModel() {
    }

    public MarkerImageRealmModel(MarkerImagePojo markerImagePojo) {
        this.markerId = markerImagePojo.getMarkerId();
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
