/*
 * Resolves a ViewModel for a ComponentActivity on demand, with the class picked by the index fixed
 * at construction. invoke leads to createViewModel, which reads the activity's ViewModelStore,
 * default creation extras and Koin scope for every class. It then turns the Java class into a
 * KClass and passes all of them to CoroutineSupport.resolveViewModel. Indexes 0 to 13 each name
 * one class, and any other index resolves SplashViewModel. The activity is read only at invoke
 * time, so the creator can be built early but must be invoked once the activity can supply its
 * ViewModelStore.
 */
package app.subscription;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

import app.anime.task.AnimeResultViewModel;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import common.Checks;

import app.editor.handlers2.EditorViewModel;

import enhance.EnhanceViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import plans.PremiumPlanViewModel;

import app.editor.removeobject.RemoveObjectViewModel;

import result.ResultViewModel;

import runtime.CoroutineSupport;

import save.SaveViewModel;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

import settings.SettingsViewModel;

import splash.SplashViewModel;

import dorneria.soft.evvafen.screen.anime.effects.EffectsViewModel;
import dorneria.soft.evvafen.screen.photoeditor.filter.FilterViewModel;
import dorneria.soft.evvafen.screen.picker.ImagePickerViewModel;
import dorneria.soft.evvafen.screen.profilephoto.ProfilePhotoViewModel;
import dorneria.soft.evvafen.screen.skywizard.SkyWizardViewModel;

/**
 * Resolves one ViewModel for the activity, chosen by index. 0 gives SubscriptionViewModel, 1
 * Effects, 2 AnimeResult, 3 RemoveObject, 4 Enhance, 5 Editor, 6 Filter, 7 ImagePicker, 8 PremiumPlan, 9
 * ProfilePhoto, 10 Result, 11 Save, 12 Settings and 13 SkyWizard.
 */
public final class ViewModelCreator extends Lambda implements Function0 {
    /**
     * Fixed for the life of this creator; invoke and createViewModel both switch on it.
     */
    public final int index;
    /**
     * Only stored here; its store, extras and scope are fetched afresh on each createViewModel
     * call.
     */
    public final ComponentActivity activity;

    /**
     * No checks are made: activity may be any ComponentActivity and index any int, and a bad value
     * only shows up when invoke runs.
     */
    public ViewModelCreator(ComponentActivity activity, int index) {
        // 0 is the arity given to Lambda; invoke takes no arguments.
        super(0);
        this.index = index;
        this.activity = activity;
    }

    /**
     * Every branch runs the same steps and differs only in the class literal, so adding a
     * ViewModel means adding one case here under an unused index.
     */
    public final ViewModel createViewModel() {
        int index = this.index;
        ComponentActivity activity = this.activity;

        // Each case ends in a return, so no branch falls through into the next.
        switch (index) {
            case 0:
                // ComponentActivity throws IllegalStateException here if the activity is not yet
                // attached to its Application, so this must not run before onCreate.
                ViewModelStore viewModelStore = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                Scope owner = AndroidKoinScopeExtKt.getKoinScope(activity);
                // resolveViewModel takes a KClass, so the Java class literal is converted with
                // getKotlinClass first.
                KClass kClass = JvmClassMappingKt.getKotlinClass(SubscriptionViewModel.class);
                Checks.checkValue(viewModelStore, "viewModelStore");
                // Every branch passes null for the fourth and sixth arguments, so a new case
                // should do the same to behave like its neighbours.
                return CoroutineSupport.resolveViewModel(kClass, viewModelStore, defaultViewModelCreationExtras, null, owner, null);
            // Index 1 and each later case repeat the index-0 steps with only the class literal
            // changed.
            case 1:
                ViewModelStore viewModelStore2 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras2 = activity.getDefaultViewModelCreationExtras();
                Scope owner2 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass2 = JvmClassMappingKt.getKotlinClass(EffectsViewModel.class);
                Checks.checkValue(viewModelStore2, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass2, viewModelStore2, defaultViewModelCreationExtras2, null, owner2, null);
            case 2:
                ViewModelStore viewModelStore3 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras3 = activity.getDefaultViewModelCreationExtras();
                Scope owner3 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass3 = JvmClassMappingKt.getKotlinClass(AnimeResultViewModel.class);
                Checks.checkValue(viewModelStore3, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass3, viewModelStore3, defaultViewModelCreationExtras3, null, owner3, null);
            case 3:
                ViewModelStore viewModelStore4 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras4 = activity.getDefaultViewModelCreationExtras();
                Scope owner4 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass4 = JvmClassMappingKt.getKotlinClass(RemoveObjectViewModel.class);
                Checks.checkValue(viewModelStore4, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass4, viewModelStore4, defaultViewModelCreationExtras4, null, owner4, null);
            case 4:
                ViewModelStore viewModelStore5 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras5 = activity.getDefaultViewModelCreationExtras();
                Scope owner5 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass5 = JvmClassMappingKt.getKotlinClass(EnhanceViewModel.class);
                Checks.checkValue(viewModelStore5, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass5, viewModelStore5, defaultViewModelCreationExtras5, null, owner5, null);
            case 5:
                ViewModelStore viewModelStore6 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras6 = activity.getDefaultViewModelCreationExtras();
                Scope owner6 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass6 = JvmClassMappingKt.getKotlinClass(EditorViewModel.class);
                Checks.checkValue(viewModelStore6, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass6, viewModelStore6, defaultViewModelCreationExtras6, null, owner6, null);
            case 6:
                ViewModelStore viewModelStore7 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras7 = activity.getDefaultViewModelCreationExtras();
                Scope owner7 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass7 = JvmClassMappingKt.getKotlinClass(FilterViewModel.class);
                Checks.checkValue(viewModelStore7, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass7, viewModelStore7, defaultViewModelCreationExtras7, null, owner7, null);
            case 7:
                ViewModelStore viewModelStore8 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras8 = activity.getDefaultViewModelCreationExtras();
                Scope owner8 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass8 = JvmClassMappingKt.getKotlinClass(ImagePickerViewModel.class);
                Checks.checkValue(viewModelStore8, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass8, viewModelStore8, defaultViewModelCreationExtras8, null, owner8, null);
            case 8:
                ViewModelStore viewModelStore9 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras9 = activity.getDefaultViewModelCreationExtras();
                Scope owner9 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass9 = JvmClassMappingKt.getKotlinClass(PremiumPlanViewModel.class);
                Checks.checkValue(viewModelStore9, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass9, viewModelStore9, defaultViewModelCreationExtras9, null, owner9, null);
            case 9:
                ViewModelStore viewModelStore10 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras10 = activity.getDefaultViewModelCreationExtras();
                Scope owner10 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass10 = JvmClassMappingKt.getKotlinClass(ProfilePhotoViewModel.class);
                Checks.checkValue(viewModelStore10, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass10, viewModelStore10, defaultViewModelCreationExtras10, null, owner10, null);
            case 10:
                ViewModelStore viewModelStore11 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras11 = activity.getDefaultViewModelCreationExtras();
                Scope owner11 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass11 = JvmClassMappingKt.getKotlinClass(ResultViewModel.class);
                Checks.checkValue(viewModelStore11, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass11, viewModelStore11, defaultViewModelCreationExtras11, null, owner11, null);
            case 11:
                ViewModelStore viewModelStore12 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras12 = activity.getDefaultViewModelCreationExtras();
                Scope owner12 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass12 = JvmClassMappingKt.getKotlinClass(SaveViewModel.class);
                Checks.checkValue(viewModelStore12, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass12, viewModelStore12, defaultViewModelCreationExtras12, null, owner12, null);
            case 12:
                ViewModelStore viewModelStore13 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras13 = activity.getDefaultViewModelCreationExtras();
                Scope owner13 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass13 = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
                Checks.checkValue(viewModelStore13, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass13, viewModelStore13, defaultViewModelCreationExtras13, null, owner13, null);
            case 13:
                ViewModelStore viewModelStore14 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras14 = activity.getDefaultViewModelCreationExtras();
                Scope owner14 = AndroidKoinScopeExtKt.getKoinScope(activity);
                KClass kClass14 = JvmClassMappingKt.getKotlinClass(SkyWizardViewModel.class);
                Checks.checkValue(viewModelStore14, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass14, viewModelStore14, defaultViewModelCreationExtras14, null, owner14, null);
            // Reached by any index other than 0 to 13, such as 14 or -1, so an out-of-range index
            // gives SplashViewModel instead of an exception.
            default:
                ViewModelStore viewModelStore15 = activity.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras15 = activity.getDefaultViewModelCreationExtras();
                Scope owner15 = AndroidKoinScopeExtKt.getKoinScope(activity);
                // SplashViewModel has no index of its own; the default branch is the only way to
                // resolve it here.
                KClass kClass15 = JvmClassMappingKt.getKotlinClass(SplashViewModel.class);
                Checks.checkValue(viewModelStore15, "viewModelStore");
                return CoroutineSupport.resolveViewModel(kClass15, viewModelStore15, defaultViewModelCreationExtras15, null, owner15, null);
        }
    }

    /**
     * Each case, default included, just calls createViewModel, which switches on index again. The
     * real choice of class lives there, so new classes need no change to this switch.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return createViewModel();
            case 1:
                return createViewModel();
            case 2:
                return createViewModel();
            case 3:
                return createViewModel();
            case 4:
                return createViewModel();
            case 5:
                return createViewModel();
            case 6:
                return createViewModel();
            case 7:
                return createViewModel();
            case 8:
                return createViewModel();
            case 9:
                return createViewModel();
            case 10:
                return createViewModel();
            case 11:
                return createViewModel();
            case 12:
                return createViewModel();
            case 13:
                return createViewModel();
            // Indexes not handled above also reach createViewModel and end in its default branch.
            default:
                return createViewModel();
        }
    }
}
