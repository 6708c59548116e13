/*
 * Turns each battery broadcast into a whole percentage and a charging flag, and hands them to the
 * callback given at construction as one BatteryInfoPresenter.
 */
package cl.teldetor.taximetro.presentation.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

import cl.teldetor.taximetro.presentation.presenters.BatteryInfoPresenter

class BatteryReceiver(val callback: (BatteryInfoPresenter) -> Unit): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The level is scaled to 0–100 before dividing, and the fraction is truncated by toInt;
        // for example, level 37 with scale 50 gives 3700 / 50 = 74.
        val batteryPct = ((intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100).toFloat() / intent.getIntExtra(
                BatteryManager.EXTRA_SCALE, -1
        )).toInt()
        val chargePlug: Int = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        // Only USB, AC or wireless count as charging, so an unplugged value or the -1 default
        // gives false.
        val isCharging: Boolean =
                (chargePlug == BatteryManager.BATTERY_PLUGGED_USB
                        || chargePlug == BatteryManager.BATTERY_PLUGGED_AC
                        || chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS)
        callback(BatteryInfoPresenter(batteryPct, isCharging))
    }
}
