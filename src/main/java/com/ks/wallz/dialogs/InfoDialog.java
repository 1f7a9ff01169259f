/*
 * Fills the width and height from the Photo at once, then asks PhotoApi for the photo by id and
 * fills the camera fields when the reply arrives. photo must be set before the dialog is created.
 * A failed request shows a toast and closes the dialog. onDestroy cancels a request still running
 * so its callback does not reach a closed dialog.
 */
package com.ks.wallz.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.common.core.network.api.PhotoApi;

import butterknife.ButterKnife;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Exif;
import com.ks.wallz.data.data.Photo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A photo's size, and its camera details (make, model, exposure, aperture, ISO, focal length)
 * from the API's photo.
 */
public class InfoDialog extends DialogFragment {

    /**
     * Must be set before the dialog is shown; onCreateDialog reads its width, height and id with
     * no null check.
     */
    public Photo photo;

    /**
     * Bound by ButterKnife in onCreateDialog, before the request's callback can write to them.
     */
    TextView tvInfoDimensions;
    TextView tvInfoMake;
    TextView tvInfoModel;
    TextView tvInfoExposure;
    TextView tvInfoAperture;
    TextView tvInfoIso;
    TextView tvInfoFocalLength;

    public Call<PhotoApi.PhotoInfo> call;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_info, null, false);
        ButterKnife.bind(this, view);
        tvInfoDimensions.setText(getString(R.string.info_dimensions, photo.width, photo.height));

        call = PhotoApi.create().photo(photo.id);
        call.enqueue(new Callback<PhotoApi.PhotoInfo>() {
            @Override
            public void onResponse(Call<PhotoApi.PhotoInfo> call, Response<PhotoApi.PhotoInfo> response) {
                // The dialog may be gone by the time the reply arrives; without an activity,
                // getString would throw.
                if (getActivity() == null) {
                    return;
                }
                PhotoApi.PhotoInfo info = response.body();
                if (response.code() != 200 || info == null) {
                    showError(R.string.error_http);
                    return;
                }
                // A reply without exif falls back to a new Exif, so each field goes through the
                // same unknown checks.
                Exif exif = info.exif != null ? info.exif : new Exif();
                tvInfoMake.setText(getString(R.string.info_make, orUnknown(exif.make)));
                tvInfoModel.setText(getString(R.string.info_model, orUnknown(exif.model)));
                tvInfoExposure.setText(getString(R.string.info_exposure, orUnknown(exif.exposure_time)));
                tvInfoAperture.setText(getString(R.string.info_aperture, orUnknown(exif.aperture)));
                // ISO is an int, so 0 stands for a missing value and shows the unknown text.
                tvInfoIso.setText(getString(R.string.info_iso, exif.iso == 0 ? getString(R.string.unknown) : String.valueOf(exif.iso)));
                tvInfoFocalLength.setText(getString(R.string.info_focal_length, orUnknown(exif.focal_length)));
            }

            @Override
            public void onFailure(Call<PhotoApi.PhotoInfo> call, Throwable t) {
                // Cancels come from onDestroy; showing an error then would act on a dialog that is
                // already closing.
                if (!call.isCanceled()) {
                    showError(R.string.error_network);
                }
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.photo_info)
                .setPositiveButton(android.R.string.ok, null)
                .setView(view)
                .create();
    }

    public String orUnknown(String value) {
        // Null and empty values both show the unknown text.
        return value == null || value.isEmpty() ? getString(R.string.unknown) : value;
    }

    public void showError(int message) {
        // A reply may arrive after the dialog has left its activity; then there is nothing to
        // show.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // Any error closes the dialog and leaves only the toast.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }
}
