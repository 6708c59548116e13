/*
 * Shows a camera scanner that reads one barcode, passes its decoded text to the optional listener,
 * then removes itself through the activity's fragment manager. onCreateView builds the scanner
 * view and asks for camera permission if it is missing. onResume starts the camera and onPause
 * stops it, so scanning runs only while the fragment is resumed and the permission is held.
 */
package cl.teldetor.taximetro.presentation.screens.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import me.dm7.barcodescanner.zxing.ZXingScannerView

class QRScanFragment(private var listener: ((String) -> Unit)? = null): Fragment() {
    private lateinit var scannerView: ZXingScannerView
    private lateinit var handler: ZXingScannerView.ResultHandler
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        scannerView = ZXingScannerView(requireContext())
        initHandler()
        // Registered during onCreateView, before the fragment starts. If permission is granted
        // while already resumed, the camera starts here, because onResume ran before the
        // permission existed and skipped it. A denial only stops the camera.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()){ isGranted ->
            if(isGranted){
                if(isResumed){
                    scannerView.setResultHandler(handler)
                    scannerView.startCamera()
                }
            }
            else {
                close()
            }
        }
        if(!hasCameraPermission()){
            startCameraPermissionRequest()
        }
        return scannerView
    }

    override fun onResume() {
        super.onResume()
        if(hasCameraPermission()){
            scannerView.setResultHandler(handler)
            scannerView.startCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        scannerView.stopCamera()
    }

    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun startCameraPermissionRequest(){
        requestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun initHandler() {
        // Every callback removes this fragment, whether or not a result arrived; a null result
        // only skips the listener, which receives just the decoded text.
        handler = ZXingScannerView.ResultHandler {
            it?.let {
                listener?.invoke(it.text)
            }
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
            scannerView.stopCamera()
        }
    }

    public fun close() {
        scannerView.stopCamera()
    }

    /**
     * Continues decoding with the same handler, for use after a result has been delivered.
     */
    public fun resumeScan() {
        scannerView.resumeCameraPreview(handler)
    }
}
