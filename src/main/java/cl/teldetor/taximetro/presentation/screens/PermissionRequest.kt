/*
 * Guides the user through three grants (general runtime permissions, background location, and the
 * draw-over-other-apps setting), hiding each step's card once it is satisfied. setupView runs in
 * onCreate and again on every onResume, so state is re-checked after returning from system dialogs
 * or settings. Runtime results arrive in onRequestPermissionsResult under request codes 1000 and
 * 1001, and the overlay result arrives through the activity-result launcher. When the view model
 * reports everything granted, a continue step appears that opens Splash.
 */
package cl.teldetor.taximetro.presentation.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.databinding.ActivityPermissionRequestBinding
import cl.teldetor.taximetro.presentation.helpers.backgroundPermissionList
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.helpers.generalPermissionList
import cl.teldetor.taximetro.presentation.helpers.validateOverlay
import cl.teldetor.taximetro.presentation.viewmodels.PermissionRequestViewModel

class PermissionRequest : BaseActivity() {
    lateinit var binding: ActivityPermissionRequestBinding
    lateinit var viewModel: PermissionRequestViewModel
    private lateinit var activityResult: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        viewModel = ViewModelProvider(this)[PermissionRequestViewModel::class.java]

        setupView()

        // Registering here is still within onCreate, as the Activity Result API requires.
        // setupView above only attaches click listeners, so the launcher is never launched before
        // this assignment.
        activityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (validateOverlay(this)) {
                    binding.permissionPaso3.visibility = View.GONE
                    Toast.makeText(this, "Permisos generales OK", Toast.LENGTH_SHORT).show()
                } else
                    VotBaseDialog(this).errorDialog("No se otorgaron todos los permisos requeridos.\nIntenta nuevamente")
            }
    }

    override fun onResume() {
        super.onResume()
        setupView()
    }

    private fun setupView() {
        // While a grant is missing, the card stays visible and its button requests the
        // permissions. Once granted, the card is hidden and no listener is attached.
        if (!viewModel.validateGeneralPermissions(this))
            binding.permissionGeneral.setOnClickListener {
                ActivityCompat.requestPermissions(
                    this,
                    generalPermissionList(),
                    1000
                )
            }
        else binding.permissionPaso1.visibility = View.GONE

        if (!viewModel.validateBackgroundLocation(this))
            binding.permissionSegundoPlano.setOnClickListener {
                ActivityCompat.requestPermissions(
                    this,
                    backgroundPermissionList(),
                    1001
                )
            }
        else binding.permissionPaso2.visibility = View.GONE

        // After the overlay settings screen has been opened once, step 3 is hidden on every later
        // pass even if the overlay is still not allowed. The flag lives in the view model, so it
        // survives configuration changes but not a new activity instance.
        if (!viewModel.overlayHasBeenRequested) {
            if (!validateOverlay(this)) {
                binding.permissionSobreposicion.setOnClickListener {
                    // Set before launching, so the onResume that follows the return already takes
                    // this branch.
                    viewModel.overlayHasBeenRequested = true
                    val myIntent =
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        )
                    activityResult.launch(myIntent)
                }
            } else binding.permissionPaso3.visibility = View.GONE
        } else binding.permissionPaso3.visibility = View.GONE

        // Nothing here hides step 4 when validateAll is false, so its visibility stays as the
        // layout or an earlier pass left it.
        if (viewModel.validateAll(this)) {
            binding.permissionPaso4.visibility = View.VISIBLE
            binding.permissionContinue.setOnClickListener {
                startActivity(Intent(this, Splash::class.java))
                // Finishing removes this screen, so pressing back from Splash does not return
                // here.
                finish()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes match those passed in setupView; any other code is ignored.
        when (requestCode) {
            1000 -> {
                // Grant state is rechecked through the view model rather than read from
                // grantResults.
                if (viewModel.validateGeneralPermissions(this)) {
                    binding.permissionPaso1.visibility = View.GONE
                    Toast.makeText(this, "Permisos generales OK", Toast.LENGTH_SHORT).show()
                } else {
                    VotBaseDialog(this).errorDialog("No se otorgaron todos los permisos requeridos.\nIntenta nuevamente")
                }
            }
            1001 -> {
                if (viewModel.validateBackgroundLocation(this)) {
                    binding.permissionPaso2.visibility = View.GONE
                    Toast.makeText(this, "Permisos de ubicacion OK", Toast.LENGTH_SHORT).show()
                } else {
                    VotBaseDialog(this).errorDialog("No se otorgaron todos los permisos requeridos.\nIntenta nuevamente")
                }
            }
        }
    }
}
