package dorneria.soft.evvafen.screen.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity
import config.RemoteConfig
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.launch
import nm.SettingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsViewModel

/** Settings, opened from the home: its premium section shows the plan for a premium user, else the unlock banner. */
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
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.premiumState.collect { applyState(it) } }
        }
    }

    /** The plans screen (the plan row and the banner open it). */
    fun openPlans() {
        startActivity(Intent(this, PremiumPlanActivity::class.java).putExtra("source", "setting").putExtra("enable_popup", false))
    }

    /** What ViewStateCollector kind 7 draws: the plan row or the unlock banner, the title, the watermark row. */
    private fun applyState(premium: Boolean) {
        val binding = requireNotNull(binding)
        binding.layoutPremiumPlan.visibility = if (premium) View.VISIBLE else View.GONE
        binding.bannerUnlockPro.visibility = if (premium) View.GONE else View.VISIBLE
        binding.layoutPremiumPlan.setOnClickListener { openPlans() }
        binding.bannerUnlockPro.setOnClickListener { openPlans() }
        binding.tvProTitle.text = getString(R.string.premium_plan_purchased_title)
        binding.layoutWatermark.visibility = if (RemoteConfig.getFetchConfig()?.enableWaterMark == true && !premium) View.VISIBLE else View.GONE
        binding.dividerWaterMark.visibility = binding.layoutWatermark.visibility
    }
}
