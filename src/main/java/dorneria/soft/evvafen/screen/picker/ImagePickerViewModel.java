package dorneria.soft.evvafen.screen.picker;

import android.content.Context;
import android.net.Uri;

import app.subscription.SubscriptionViewModel;

import core.BitmapHandler;
import core.ImageSource;

import gk.k1_2;
import gk.l1_2;

import java.io.File;

import app.network.ApiService;

import dorneria.soft.evvafen.repository.SubscriptionRepository;

/**
 * photoFile and photoUri get no value here and stay null until assigned.
 */
public final class ImagePickerViewModel extends SubscriptionViewModel {
    public final ApiService helper;
    public final ImageSource imageSource;
    public File photoFile;
    public Uri photoUri;
    public final BitmapHandler pickerState;
    public final SubscriptionRepository subscriptionRepository;
    public final k1_2 uiState;

    public ImagePickerViewModel(ImageSource imageSource, SubscriptionRepository subscriptionRepository, BitmapHandler pickerState, Context context, ApiService helper) {
        super(pickerState, subscriptionRepository, context, helper);
        this.imageSource = imageSource;
        this.subscriptionRepository = subscriptionRepository;
        this.pickerState = pickerState;
        this.helper = helper;
        // Seeds the state with fj.t_2.c and no selected album, so there is always a current value
        // to read.
        this.uiState = l1_2.a(new ImagePickerUiModel(fj.t_2.c, null));
    }

    @Override
    public final BitmapHandler getBitmapHandler() {
        return this.pickerState;
    }

    @Override
    public final SubscriptionRepository getSubscriptionRepository() {
        return this.subscriptionRepository;
    }
}
