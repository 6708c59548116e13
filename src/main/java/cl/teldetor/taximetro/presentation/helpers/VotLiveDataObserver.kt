/*
 * Reacts to a VotLiveResponse on a BaseActivity at construction time: loading shows the activity's
 * loading dialog, success hides it and passes the data to the callback, and error hides it and
 * shows the message in an error dialog.
 */
package cl.teldetor.taximetro.presentation.helpers

import cl.teldetor.taximetro.presentation.helpers.customViews.VotBaseDialog
import cl.teldetor.taximetro.presentation.screens.BaseActivity

class VotLiveDataObserver<T>(
    activity: BaseActivity,
    data: VotLiveResponse<T>,
    sucessAction: (T) -> Unit
) {
    init {
        when (data.status) {

            Status.SUCCESS -> {
                activity.loadingDialog.hideDialog()
                sucessAction(data.data!!)
            }

            Status.ERROR -> {
                activity.apply {
                    loadingDialog.hideDialog()
                    VotBaseDialog(this).errorDialog(data.message)
                }
            }

            Status.LOADING -> {
                activity.loadingDialog.showDialog()
            }
        }
    }
}
