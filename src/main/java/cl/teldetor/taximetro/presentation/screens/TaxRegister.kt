/*
 * Registers a vehicle by its plate number for the driver held in VOTChile. onCreate inflates the
 * layout and creates the view model before the button handlers are wired, since the confirm
 * handler calls into it. Confirming sends the plate text to TaxRegisterViewModel.register and
 * observes the LiveData it returns. A success dialog appears only on a true result, and closing
 * it, like confirming a cancel, restarts at Splash and finishes this screen.
 */
package cl.teldetor.taximetro.presentation.screens

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.databinding.ActivityTaxRegisterBinding
import cl.teldetor.taximetro.infraestructure.Either
import cl.teldetor.taximetro.presentation.helpers.VotLiveDataObserver
import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.helpers.onClick
import cl.teldetor.taximetro.presentation.viewmodels.TaxRegisterViewModel

class TaxRegister : BaseActivity() {
    lateinit var binding: ActivityTaxRegisterBinding
    lateinit var viewModel: TaxRegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaxRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(TaxRegisterViewModel::class.java)
    }

    private fun initView() {
        supportActionBar?.hide()
        binding.taxRegisterNombreChofer.text = VOTChile.chofer.nombre
        // Cancelling asks first; only the positive button leaves, and the negative handler does
        // nothing, so the form stays as typed.
        binding.taxRegisterCancelButton.onClick {
            VotBaseDialog(this).actionDialog(
                "Cancelar",
                "Está seguro que desea cancelar?",
                { di, i->
                    startActivity(Intent(this,Splash::class.java))
                    finish()
                },
                { di, i-> }
            )
        }
        binding.taxRegisterConfirmButton.onClick {
            // Each click calls register again and attaches an observer to the new LiveData, tied
            // to this activity's lifecycle.
            viewModel.register(binding.taxRegisterPatente.text.toString()).observe(this){ resultado ->
                VotLiveDataObserver(this, resultado,{
                    // The safe cast gives null for anything that is not Either.Ok, and null ==
                    // true is false. So only Ok(true) opens the dialog: Ok(false) or a non-Ok
                    // result shows nothing here.
                    if((it as? Either.Ok<*>)?.data == true){
                        VotBaseDialog(this).actionDialog(
                            "Registro Completo",
                            "Movil registrado Correctamente",
                            { di, i ->
                                startActivity(Intent(this,Splash::class.java))
                                finish()
                            },
                            null
                        )
                    }
                })
            }
        }
    }



}
