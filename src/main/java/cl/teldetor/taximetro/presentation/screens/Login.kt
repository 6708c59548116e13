/*
 * Signs the driver in. The screen shows the vehicle's plate and code from the shared
 * VOTChile.movil data, sends the typed username, password and device Android id to LoginViewModel,
 * and observes the result. When that finishes, it opens Splash if the device is already
 * registered, otherwise TaxRegister, and then closes itself.
 */
package cl.teldetor.taximetro.presentation.screens

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityLoginBinding
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.hide
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.helpers.show
import cl.teldetor.taximetro.presentation.presenters.appCore.LoginRequestPresenter
import cl.teldetor.taximetro.presentation.viewmodels.LoginViewModel

class Login : BaseActivity() {

    lateinit var binding: ActivityLoginBinding
    lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViewModel()
        initView()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
    }

    private fun initView() {
        supportActionBar?.hide()

        // Only an empty plate counts as unregistered; in that case the label is shown and the
        // plate and code fields are hidden.
        if (VOTChile.movil.patente == "") {
            binding.loginMovilNoRegistradoLabel.show()
            binding.loginMovilDataLayout.hide()
        } else {
            binding.loginPatente.setText(VOTChile.movil.patente)
            binding.loginCodigoMovil.setText(VOTChile.movil.codigo)
        }

        // Each tap sends a new login request and attaches a new observer to its result.
        binding.loginButton.onClick {
            viewModel.login(
                LoginRequestPresenter(
                    login = binding.loginUsername.text.toString(),
                    pass = binding.loginPassword.text.toString(),
                    androidId = VOTChile.androidID()
                )
            ).observe(this) { process ->
                VotLiveDataObserver(this, process) {
                    if (viewModel.checkIfIsRegistered()) startActivity(Intent(this, Splash::class.java))
                    else startActivity(Intent(this, TaxRegister::class.java))
                    // finish removes the login screen, so pressing Back on the next screen does
                    // not return here.
                    finish()
                }
            }
        }
    }
}
