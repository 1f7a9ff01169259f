/*
 * Report record that links a reporting User and a Photo with a reason, whether the report is
 * solved, who solved it, and two timestamps stored as long values. Its two @Exclude getters format
 * those timestamps through the shared DateFormatter. The Firestore annotation keeps them out of
 * document mapping.
 */
package com.ks.wallz.data.data;

import com.google.firebase.firestore.Exclude;

import app.ui.util.DateFormatter;

import com.ks.wallz.defaultClasses.beansDefault.BaseModel;

import java.util.Date;

public class ReportModel extends BaseModel {

    public String id;
    public User user;
    public Photo photo;
    public String reason;
    public long created_at;
    public long solved_at;
    public boolean solved;
    public User solved_by;

    public long getCreated_at() {
        return created_at;
    }

    /**
     * Passes created_at to java.util.Date as epoch milliseconds, so a value of 0 formats as the
     * epoch start, not as an empty string.
     */
    @Exclude
    public String getCreated_atText() {
        return DateFormatter.getInstance().format(new Date(created_at));
    }

    public String getId() {
        return id;
    }

    public Photo getPhoto() {
        return photo;
    }

    public String getReason() {
        return reason;
    }

    public long getSolved_at() {
        return solved_at;
    }

    /**
     * Until solved_at is set it is 0, so this yields the epoch date rather than a blank.
     */
    @Exclude
    public String getSolved_atText() {
        return DateFormatter.getInstance().format(new Date(solved_at));
    }

    public User getSolved_by() {
        return solved_by;
    }

    public User getUser() {
        return user;
    }

    public boolean isSolved() {
        return solved;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSolved(boolean solved) {
        this.solved = solved;
    }

    public void setSolved_at(long solved_at) {
        this.solved_at = solved_at;
    }

    public void setSolved_by(User solved_by) {
        this.solved_by = solved_by;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
