/*
 * Builds the home list in code from a raw JSON file, in file order. Each service gets a section
 * header followed by one row per use case. Rows launch the image picker with the use case's id,
 * and the settings button opens SettingActivity.
 */
package dorneria.soft.evvafen.screen.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dorneria.soft.evvafen.R
import dorneria.soft.evvafen.screen.home.service.model.HomeServiceItem
import dorneria.soft.evvafen.screen.setting.SettingActivity
import navigation.ScreenLauncher

/** The home: the app's services by section; each use case opens the image picker for its service. */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val list = findViewById<LinearLayout>(R.id.home_services)!!
        findViewById<View>(R.id.home_settings)!!.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
        for (service in loadServices(this)) {
            // The header is inflated with the list as parent but not attached, so it gets layout
            // params from the list before addView.
            val header = layoutInflater.inflate(R.layout.item_home_section, list, false) as TextView
            header.text = service.title
            list.addView(header)
            for (useCase in service.items) {
                val row = layoutInflater.inflate(R.layout.item_home_service, list, false)
                row.findViewById<TextView>(R.id.home_service_title)!!.text = useCase.title
                // GONE also frees the icon's space in rows without the pro icon.
                row.findViewById<View>(R.id.home_service_pro)!!.visibility = if (useCase.showProIcon) View.VISIBLE else View.GONE
                row.setOnClickListener { startActivity(ScreenLauncher.imagePickerIntent(this, useCase.id)) }
                list.addView(row)
            }
        }
    }

    companion object {
        /** The services listed in res/raw/home_services.json. */
        @JvmStatic
        fun loadServices(context: Context): List<HomeServiceItem> =
            context.resources.openRawResource(R.raw.home_services).bufferedReader().use {
                // The anonymous TypeToken subclass keeps List<HomeServiceItem> available at
                // runtime for Gson. use closes the stream even when parsing throws, and the file
                // is read again on each call.
                Gson().fromJson(it, object : TypeToken<List<HomeServiceItem>>() {}.type)
            }
    }
}
