/*
 * Epoxy controller that turns the list of crop ratios into one CropItemModel per ratio. Each model
 * carries the ratio's icon and title, whether it is the selected ratio, and a click listener. A
 * click selects that ratio and then passes it to the listener. Ratios, the selected ratio and the
 * listener are stored through CropMenuProperty delegates numbered 0 to 2, and these numbers match
 * the slots of $$delegatedProperties filled in the static block. A new controller starts with an
 * empty list, FreeRatio selected and no listener.
 */
package dorneria.soft.evvafen.screen.photoeditor.crop;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.view.View;


import com.airbnb.epoxy.EpoxyController;

import java.util.Iterator;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import java.util.List;



import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;

public final class CropMenuEpoxyController extends EpoxyController {

    public static final int $stable;
    private final ReadWriteProperty ratiosDelegate;
    private final ReadWriteProperty selectedRatioDelegate;
    private final ReadWriteProperty listenerDelegate;
    private final Context context;
    /**
     * Slot order (ratios, selectedRatio, listener) must match the index each getter and setter
     * reads, and the delegate numbers used in the constructor.
     */
    static final KProperty[] $$delegatedProperties;

    public CropMenuEpoxyController(Context context) {
        super();

        this.context = context;
        List<CropItem> emptyRatios = CollectionsKt.emptyList();
        this.ratiosDelegate = new CropMenuProperty(emptyRatios, this, 0);
        FreeRatio initialRatio = FreeRatio.instance;
        this.selectedRatioDelegate = new CropMenuProperty(initialRatio, this, 1);
        this.listenerDelegate = new CropMenuProperty(null, this, 2);
    }

    /**
     * The selection changes before the listener runs, so the listener sees the new selected ratio.
     * When CropMenuView has set a listener, that listener is an EditorClickHandler of kind 1.
     */
    private static final void handleRatioClick(CropMenuEpoxyController this$0, CropItem ratio, View it) {
        af.a_2.k(this$0, "this$0");
        af.a_2.k(ratio, "$ratio");
        this$0.setSelectedRatio(ratio);
        Function1 listener;
        if ((listener = this$0.getListener()) != null) {
            listener.invoke(ratio);
        }
    }

    /**
     * Static bridge that passes the same arguments on to handleRatioClick.
     */
    public static void onRatioClick(CropMenuEpoxyController $this, CropItem ratio, View it) {
        handleRatioClick($this, ratio, it);
    }

    @Override
    public void buildModels() {
        CropItem ratio;
        CropItemModel model;
        Iterator<CropItem> iterator = this.getRatios().iterator();

        while (iterator.hasNext()) {
            ratio = iterator.next();
            String ratioId = ratio.getRatioId();
            model = new CropItemModel();
            // Models are keyed by ratio id, so ids should be distinct within the list, because
            // Epoxy tells models apart by id.
            model.id(ratioId);
            int iconRes = ratio.getIconRes();
            // mutate is called before every field write on the model.
            model.mutate();
            model.icon = iconRes;
            String title = ratio.resolveTitle(this.context);
            // A null title stops the build with an exception instead of adding a model without a
            // title.
            if (title == null) {
                throw new IllegalArgumentException("title cannot be null");
            }

            // Attribute bit 0 is marked as assigned before the title is written.
            model.assignedAttributes.set(0);
            model.mutate();
            model.title = title;
            boolean selected = af.a_2.c(this.getSelectedRatio(), ratio);
            model.mutate();
            model.itemSelected = selected;
            // Each listener captures its own ratio, so a click reports the entry that was shown,
            // even if the list is replaced later.
            RatioClickListener clickListener = new RatioClickListener(this, ratio);
            model.mutate();
            model.clickListener = clickListener;
            this.add(model);
        }
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<CropItem> getRatios() {
        return (List) this.ratiosDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setRatios(List<? extends CropItem> ratios) {
        af.a_2.k(ratios, "<set-?>");
        this.ratiosDelegate.setValue(this, $$delegatedProperties[0], ratios);
    }

    public final CropItem getSelectedRatio() {
        return (CropItem) this.selectedRatioDelegate.getValue(this, $$delegatedProperties[1]);
    }

    public final void setSelectedRatio(CropItem ratio) {
        this.selectedRatioDelegate.setValue(this, $$delegatedProperties[1], ratio);
    }

    public final Function1 getListener() {
        return (Function1) this.listenerDelegate.getValue(this, $$delegatedProperties[2]);
    }

    public final void setListener(Function1 listener) {
        this.listenerDelegate.setValue(this, $$delegatedProperties[2], listener);
    }

    static {
        KProperty[] properties = new KProperty[3];
        KProperty ratiosProperty = Reflection.mutableProperty1(new MutablePropertyReference1Impl(CropMenuEpoxyController.class, "ratios", "getRatios()Ljava/util/List;", 0));
        properties[0] = ratiosProperty;
        ReflectionFactory factory = new ReflectionFactory();
        properties[1] = na.a_2.r(CropMenuEpoxyController.class, "selectedRatio", "getSelectedRatio()Lsnapai/soft/evvafen/screen/photoeditor/crop/CropItem;", 0, factory);
        properties[2] = na.a_2.r(CropMenuEpoxyController.class, "listener", "getListener()Lkotlin/jvm/functions/Function1;", 0, factory);
        $$delegatedProperties = properties;
        $stable = 8;
    }
}
