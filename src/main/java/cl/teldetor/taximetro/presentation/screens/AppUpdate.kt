/*
 * Shows the pending update held in VOTChile.appUpdateInfo next to the installed version, and lets
 * the user download it or carry on. The download button opens the update URL in whatever app
 * handles ACTION_VIEW, records the download through UpdateViewModel, then asks the view model
 * asynchronously whether a download is recorded. A true answer relabels the button and reveals the
 * open-downloads button and the done marker. The same check runs once at startup, so a download
 * recorded earlier is reflected when the screen reopens.
 */
package cl.teldetor.taximetro.presentation.screens

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityAppUpdateBinding
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.presenters.appCore.CurrentAppVersionPresenter
import cl.teldetor.taximetro.presentation.viewmodels.UpdateViewModel
import kotlinx.coroutines.launch

class AppUpdate : BaseActivity() {
    private lateinit var binding: ActivityAppUpdateBinding
    lateinit var viewModel: UpdateViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = cl.teldetor.taximetro.databinding.ActivityAppUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The dialog does not stop onCreate; the rest still runs, with the presenter getting an
        // empty channel and version 0.0 and the text views getting null text.
        if (VOTChile.appUpdateInfo == null)
            VotBaseDialog(this).closeAppDialog("No fue posible obtener la información de la actualizacion")

        viewModel = ViewModelProvider(this)[UpdateViewModel::class.java]


        val presenter = CurrentAppVersionPresenter(VOTChile.appUpdateInfo?.channel?:"",VOTChile.appUpdateInfo?.version?:0.0)

        binding.updateCurrentVersionName.text = VOTChile.currentVersion.versionName()
        binding.updateVersionName.text = presenter.versionName()
        binding.updateVersionLaunch.text = VOTChile.appUpdateInfo?.releaseDate
        binding.updateVersionChanges.text = VOTChile.appUpdateInfo?.changelog
        binding.updateVersionChannel.text = VOTChile.appUpdateInfo?.channel?.uppercase()

        binding.downloadLater.setOnClickListener {
            // Same order as Splash.startNextActivity: pending taximeter data wins, then an
            // unregistered movil, else Espera. Finishing here keeps Back from returning to this screen.
            val nextActivity = when {
                intent.getBooleanExtra(HAS_DATA_TAX, false) -> TaximetroActivity::class.java
                VOTChile.movil.id == 0 -> TaxRegister::class.java
                else -> Espera::class.java
            }
            startActivity(Intent(this, nextActivity))
            finish()
        }

        binding.downloadBtn.onClick { getUpdate() }
        binding.openDownloadsBtn.onClick { openDownloads() }

        updateViewPostDownload()
    }


    /**
     * Runs in lifecycleScope, so the callback is invoked on the main thread and is dropped if the
     * activity is destroyed before the check finishes.
     */
    private fun checkIfAppIsDownloaded(action:(Boolean) -> Unit){
        lifecycleScope.launch {
            val isDownloaded = viewModel.isAppDownloaded(this@AppUpdate)
            action(isDownloaded)
        }
    }

    private fun getUpdate() {
        startDownload()
        updateViewPostDownload()
    }

    private fun startDownload(){
        // The !! makes this depend on appUpdateInfo being set; a null there throws instead of
        // opening a link.
        val url = VOTChile.appUpdateInfo!!.url
        val uri = Uri.parse(url)

        startActivity(Intent(Intent.ACTION_VIEW, uri))
        viewModel.setDownloadTrue(this)
    }

    private fun updateViewPostDownload(){
        checkIfAppIsDownloaded { isDownloaded ->
            if (isDownloaded) {
                binding.downloadBtn.text = "Volver a Descargar"
                binding.openDownloadsBtn.show()
                binding.appUpdateDownloadDone.show()
            }
        }
    }

    private fun openDownloads(){
        val i = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        startActivity(i)
    }
}

/**
 * Intent extra from Splash: true when local taximeter data was found.
 */
internal const val HAS_DATA_TAX = "HAS_DATA_TAX"
