package cl.teldetor.taximetro

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start (README): the app on a fresh install under Robolectric, against the stand-in backend.
 * Prints each screen and what it shows until the app waits, then runs the commands given in
 * -Dstart.script (separated by ';'), printing the screen after each.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("stand-in backend: ${AppHost.backend.baseUrl()}")
        AppHost.boot(grantPermissions = false)
        AppHost.onStarted = { println("-> ${it.javaClass.simpleName}") }
        println("-> Splash")
        AppHost.launch()
        print(AppHost.describe(AppHost.settle()))
        for (line in System.getProperty("start.script", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $line")
            val words = line.split(' ', limit = 3)
            val arg = words.getOrElse(1) { "" }
            when (words[0]) {
                "type" -> AppHost.type(arg, words.getOrElse(2) { "" })
                "click" -> AppHost.click(arg)
                "slide" -> AppHost.slide(arg)
                "grant" -> AppHost.grantAll()
                "dialog" -> AppHost.dialog(left = arg != "right")
                "back" -> AppHost.back()
                "offer" -> println(AppHost.admin("offer"))
                "push" -> AppHost.push(arg)
                "gps" -> AppHost.gps(arg.toDouble(), words[2].toDouble())
                "wait" -> AppHost.wait(arg.toDouble())
                "quit" -> return
                else -> println("unknown command: $line")
            }
            print(AppHost.describe(AppHost.settle()))
        }
    }
}
