package cl.teldetor.taximetro.presentation.services.firebase

/**
 * The reasons a push message can carry; the screens act on NUEVA_CARRERA and CARRERA_CANCELADA.
 */
enum class FirebaseMessageTypes {
    NUEVA_CARRERA,
    CARRERA_CANCELADA,
    CAMBIO_ESTADO,
    REFRESH,
    A_BORDO_CLIENTE,
    MENSAJE_CLIENTE,
    STOP_SOS,
    SOS_A_SALVO,
    CLIENTE_CALLE;
}
