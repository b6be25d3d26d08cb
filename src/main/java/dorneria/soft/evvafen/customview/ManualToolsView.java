/*
 * Panel with a brush tab and a lasso tab, each showing a plus/minus pair, plus a brush-size
 * slider. All choices live in the views' selected flags: getBrushType reads them, and refresh
 * updates visibility and reports the type through onBrushTypeChanged. selectTab flips the tabs,
 * refreshes, then reports the tab through onTabChanged. Slider changes reach onBrushSizeChanged as
 * (touching, size) pairs.
 */
package dorneria.soft.evvafen.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;

import app.editor.handlers.BrushType;
import app.editor.handlers.ManualToolsClickListener;
import dorneria.soft.evvafen.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nm.ManualToolsBinding;

/**
 * The manual tools: brush or lasso tab, each with plus (add to the mask) and minus (erase from
 * it), and the brush-size slider.
 */
public class ManualToolsView extends LinearLayout {
    public static final int VERSION = 1;

    public final ManualToolsBinding binding;
    public Function2<Object, Object, ?> onBrushSizeChanged;
    private Function1<Object, ?> onBrushTypeChanged;
    private Function1<Object, ?> onTabChanged;

    public ManualToolsView(Context context) {
        this(context, null);
    }

    public ManualToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflated without attaching and then added, so the layout root sits inside this vertical
        // LinearLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.view_manual_tools, this, false);
        addView(root);
        binding = new ManualToolsBinding(root);
        binding.brushButton.setOnClickListener(view -> selectTab(false));
        binding.lassoButton.setOnClickListener(view -> selectTab(true));
        binding.plusBrushView.setOnClickListener(new ManualToolsClickListener(this, 0));
        binding.minusBrushView.setOnClickListener(new ManualToolsClickListener(this, 1));
        binding.plusLassoView.setOnClickListener(new ManualToolsClickListener(this, 2));
        binding.minusLassoView.setOnClickListener(new ManualToolsClickListener(this, 3));
        // Starting state is the brush tab with both plus options chosen, so getBrushType gives
        // BRUSH.
        binding.brushButton.setSelected(true);
        binding.plusBrushView.setSelected(true);
        binding.plusLassoView.setSelected(true);
        binding.brushSizeSlider.addOnChangeListener((slider, value, fromUser) -> {
            // Only user drags are forwarded, so setting the value from code reports nothing; the
            // float value is truncated to an int.
            if (fromUser && onBrushSizeChanged != null) {
                onBrushSizeChanged.invoke(Boolean.TRUE, (int) value);
            }
        });
        binding.brushSizeSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {
                // Touch start and drags report TRUE, and release reports FALSE with the final
                // size, so the receiver can tell when the gesture has ended.
                if (onBrushSizeChanged != null) {
                    onBrushSizeChanged.invoke(Boolean.TRUE, (int) slider.getValue());
                }
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                if (onBrushSizeChanged != null) {
                    onBrushSizeChanged.invoke(Boolean.FALSE, (int) slider.getValue());
                }
            }
        });
        // Runs before any callback can be set, so here it only sets visibility.
        refresh();
    }

    public View getBrushTabView() {
        return binding.brushButton;
    }

    public View getLassoTabView() {
        return binding.lassoButton;
    }

    public Function2<Object, Object, ?> getOnBrushSizeChanged() {
        return onBrushSizeChanged;
    }

    @SuppressWarnings("unchecked")
    public void setOnBrushSizeChanged(Function2<?, ?, ?> callback) {
        this.onBrushSizeChanged = (Function2<Object, Object, ?>) callback;
    }

    @SuppressWarnings("unchecked")
    public void setOnBrushTypeChanged(Function1<?, ?> callback) {
        this.onBrushTypeChanged = (Function1<Object, ?>) callback;
        // Refreshing here reports the current brush type to the new callback at once.
        refresh();
    }

    @SuppressWarnings("unchecked")
    public void setOnTabChanged(Function1<?, ?> callback) {
        this.onTabChanged = (Function1<Object, ?>) callback;
    }

    private void selectTab(boolean lasso) {
        binding.brushButton.setSelected(!lasso);
        binding.lassoButton.setSelected(lasso);
        // The refresh comes first, so the brush-type callback hears of the change before the tab
        // callback.
        refresh();
        if (onTabChanged != null) {
            onTabChanged.invoke(lasso);
        }
    }

    public BrushType getBrushType() {
        if (binding.lassoButton.isSelected()) {
            // The selected tab picks the pair, and a selected minus button picks the eraser; for
            // example, the lasso tab with minus selected gives LASSO_ERASER.
            return binding.minusLassoView.isSelected() ? BrushType.LASSO_ERASER : BrushType.LASSO;
        }
        return binding.minusBrushView.isSelected() ? BrushType.BRUSH_ERASER : BrushType.BRUSH;
    }

    /** Shows the current tab's plus/minus pair and reports the resulting brush type. */
    public void refresh() {
        boolean lasso = binding.lassoButton.isSelected();
        binding.plusBrushView.setVisibility(lasso ? GONE : VISIBLE);
        binding.minusBrushView.setVisibility(lasso ? GONE : VISIBLE);
        // The slider is hidden on the lasso tab; lasso strokes are drawn filled, so their width
        // has no effect.
        binding.brushSizeSlider.setVisibility(lasso ? GONE : VISIBLE);
        binding.plusLassoView.setVisibility(lasso ? VISIBLE : GONE);
        binding.minusLassoView.setVisibility(lasso ? VISIBLE : GONE);
        if (onBrushTypeChanged != null) {
            onBrushTypeChanged.invoke(getBrushType());
        }
    }
}
