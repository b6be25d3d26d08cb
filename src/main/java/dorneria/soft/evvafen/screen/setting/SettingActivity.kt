/*
 * Hosts the settings screen. The premium state comes from SettingsViewModel, refreshPremium is
 * called on every resume (including the return from the plans screen), and the state is drawn by
 * ViewStateCollector kind 7 while the activity is started. redrawPremiumSection applies the
 * current value once more outside the flow, for ProTitleLayoutListener.
 */
package dorneria.soft.evvafen.screen.setting

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.bridge.ViewStateCollector
import base.BaseActivity
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.launch
import nm.SettingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsViewModel

/** Settings, opened from the home: its premium section (drawn by ViewStateCollector kind 7) shows the plan for a premium user, else the unlock banner. */
class SettingActivity : BaseActivity() {
    override val viewModel: SettingsViewModel by viewModel()

    @JvmField
    var binding: SettingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SettingBinding(layoutInflater.inflate(R.layout.activity_setting, null)).also { this.binding = it }
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshPremium()
    }

    override fun collectState() {
        lifecycleScope.launch {
            // A new collector is made on each start, and collect hands every premiumState value to
            // it.
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.premiumState.collect(ViewStateCollector(this@SettingActivity, 7)) }
        }
    }

    /** The plans screen (the plan row and the banner open it). */
    fun openPlans() {
        // This starts from the activity itself, so unlike openPremiumPlans in the restore helpers
        // no NEW_TASK flag is added.
        startActivity(Intent(this, PremiumPlanActivity::class.java).putExtra("source", "setting").putExtra("enable_popup", false))
    }

    /** The premium section again (ViewStateCollector kind 7), for the pro title's gradient once the title has its width. */
    fun redrawPremiumSection() {
        // premiumState.value is read directly, so the redraw uses whatever state is current when
        // the posted call runs.
        ViewStateCollector(this, 7).applyState(viewModel.premiumState.value)
    }
}
