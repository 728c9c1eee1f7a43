/*
 * Keeps metadata for one image attached to a map marker as a Realm row: its id, the owning
 * marker's id, a file name, a local file path and an upload path. The pojo constructor copies all
 * five fields, and the no-argument one is the form Realm needs to load rows back.
 */
package app.vnp.realmModels;

import app.vnp.models2.MarkerImageDataPojo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MarkerImageDataRealmModel extends RealmObject {

    /**
     * The id is taken from the pojo rather than generated here, so the caller must keep it unique;
     * a repeated id targets the same row.
     */
    @PrimaryKey
    private String id;
    private String markerId;
    private String imageName;
    private String filePath;
    private String uploadPath;

    public MarkerImageDataRealmModel(MarkerImageDataPojo markerImageDataPojo) {
        setId(markerImageDataPojo.getId());
        setMarkerId(markerImageDataPojo.getMarkerId());
        setImageName(markerImageDataPojo.getImageName());
        setFilePath(markerImageDataPojo.getFilePath());
        setUploadPath(markerImageDataPojo.getUploadPath());
    }

    public MarkerImageDataRealmModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMarkerId() {
        return markerId;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
