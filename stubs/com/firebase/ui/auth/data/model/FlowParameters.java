// Stand-in for com.firebaseui:firebase-ui-auth (data.model.FlowParameters): the settings of one
// sign-in flow, handed to the sign-in screen in its intent.
package com.firebase.ui.auth.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.firebase.ui.auth.AuthUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowParameters implements Parcelable {
    public static final Creator<FlowParameters> CREATOR = new Creator<FlowParameters>() {
        @Override
        public FlowParameters createFromParcel(Parcel in) {
            String appName = in.readString();
            List<AuthUI.IdpConfig> providers = new ArrayList<>();
            in.readTypedList(providers, AuthUI.IdpConfig.CREATOR);
            return new FlowParameters(appName, providers, in.readInt(), in.readInt(),
                    in.readString(), in.readString(), in.readInt() != 0, in.readInt() != 0,
                    in.readInt() != 0, in.readInt() != 0, in.readString());
        }

        @Override
        public FlowParameters[] newArray(int size) {
            return new FlowParameters[size];
        }
    };

    public final String appName;
    public final List<AuthUI.IdpConfig> providers;
    public final int themeId;
    public final int logoId;
    public final String termsOfServiceUrl;
    public final String privacyPolicyUrl;
    public final boolean enableCredentials;
    public final boolean enableHints;
    public final boolean enableAnonymousUpgrade;
    public final boolean alwaysShowProviderChoice;
    public final String emailLink;

    public FlowParameters(String appName, List<AuthUI.IdpConfig> providers, int themeId, int logoId,
                          String termsOfServiceUrl, String privacyPolicyUrl, boolean enableCredentials,
                          boolean enableHints, boolean enableAnonymousUpgrade,
                          boolean alwaysShowProviderChoice, String emailLink) {
        this.appName = appName;
        this.providers = Collections.unmodifiableList(new ArrayList<>(providers));
        this.themeId = themeId;
        this.logoId = logoId;
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.enableCredentials = enableCredentials;
        this.enableHints = enableHints;
        this.enableAnonymousUpgrade = enableAnonymousUpgrade;
        this.alwaysShowProviderChoice = alwaysShowProviderChoice;
        this.emailLink = emailLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeTypedList(providers);
        dest.writeInt(themeId);
        dest.writeInt(logoId);
        dest.writeString(termsOfServiceUrl);
        dest.writeString(privacyPolicyUrl);
        dest.writeInt(enableCredentials ? 1 : 0);
        dest.writeInt(enableHints ? 1 : 0);
        dest.writeInt(enableAnonymousUpgrade ? 1 : 0);
        dest.writeInt(alwaysShowProviderChoice ? 1 : 0);
        dest.writeString(emailLink);
    }
}
