/*
 * Drives a Mapbox map view for a fare estimate. It loads the streets style with a pulsing location
 * puck, then centres on the app's last known location once the map has loaded. The zoom field is
 * shared state: zoomPlus, zoomMinus and goToCurrentLocation change it through setNewZoom, and
 * moveMap reuses it when centring. drawRoute draws a line, puts a red marker on the route's last
 * point and fits the camera to the whole route. clear removes the newest marker and the current
 * line.
 */
package cl.teldetor.taximetro.presentation.presenters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.VOTChile
import cl.teldetor.taximetro.infraestructure.VotUtils
import cl.teldetor.taximetro.presentation.mappers.toListMapboxPoints
import cl.teldetor.taximetro.presentation.mappers.toLocationPresenter
import cl.teldetor.taximetro.presentation.mappers.toMapboxPoint
import cl.teldetor.taximetro.presentation.presenters.appCore.LocationPresenter
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.scalebar.scalebar

class EstimationMapPresenter(val context: Context,  private val mapView: MapView) {

    /**
     * Current camera zoom level, starting at 14.0. Each step button adds or subtracts exactly 1.0,
     * and no bounds are applied here.
     */
    var zoom = 14.0
    var map = mapView.getMapboxMap()
    /**
     * Becomes true once a location with a non-zero latitude has been used for centring.
     */
    private var hasLocationSet = false
    private val lineColor = "#4a90e2"

    private val annotationApi = mapView.annotations
    private val pointAnnotationManager = annotationApi.createPointAnnotationManager()
    private val polylineAnnotationManager = annotationApi.createPolylineAnnotationManager()
    /**
     * Newest marker first, because addEndMarker inserts at index 0 and clear deletes only index 0.
     */
    private val markerList = mutableListOf<PointAnnotation>()
    private var currentRoute: PolylineAnnotation?=null



    init {
        // Location puck settings and scalebar hiding are applied only after the style finishes
        // loading.
        map.loadStyleUri(Style.MAPBOX_STREETS) {
            val loctionNavigation = mapView.location
            loctionNavigation.updateSettings{
                enabled = true
                pulsingEnabled = true


            }
            mapView.scalebar.enabled = false
        }
        // Centres on the last known location as soon as the map reports that it has loaded.
        map.addOnMapLoadedListener {
            VotUtils.printDebug("Mapa Cargado!!!")
            centerMap()
        }

    }

    fun getHasLocationSet() = hasLocationSet

    fun setHasLocationSet(set:Boolean){
        hasLocationSet  = set
    }

    fun setLocationFromGPS(){
        // A latitude of exactly 0.0 is treated as no GPS fix, so the map is not moved in that
        // case.
        if (VOTChile.applicationViewModel.lastLocation.lat != 0.0){
            hasLocationSet = true
            centerMap()
        }
    }

    fun goToCurrentLocation(){
        // The zoom is set first, so moveMap flies to the location at zoom 15.0.
        setNewZoom(15.0)
        centerMap()
    }

    fun zoomMinus(){
        zoom += -1.0
        setNewZoom(zoom)
    }

    fun zoomPlus(){
        zoom += 1.0
        setNewZoom(zoom)
    }

    /**
     * Reads the camera's current centre and converts it to a LocationPresenter.
     */
    fun getCenter() = map.cameraState.center.toLocationPresenter()

    /**
     * line.last() throws on an empty list, so the caller must pass at least one point.
     */
    fun drawRoute(line: List<LocationPresenter>) {
        drawPolyline(line.toListMapboxPoints())
        addEndMarker(line.last())
        setMapBounds(line.toListMapboxPoints())
    }

    fun clear(){
        // Deletes the annotations from the map but leaves markerList and currentRoute as they are.
        if (markerList.isNotEmpty()) pointAnnotationManager.delete(markerList[0])
        if (currentRoute != null)  polylineAnnotationManager.delete(currentRoute!!)
    }

    /**
     * Flies to the given location using the current zoom field.
     */
    private fun moveMap(location:LocationPresenter){
        val options = CameraOptions.Builder()
            .center(location.toMapboxPoint())
            .zoom(zoom)
            .build()
        mapView.camera.flyTo(options)
    }

    private fun setNewZoom(zoom:Double){
        this.zoom = zoom
        // The options set only the zoom, so the camera keeps its current centre.
        val options = CameraOptions.Builder()
            .zoom(this.zoom)
            .build()
        mapView.camera.flyTo(options)
    }

    private fun centerMap(){
        val location = VOTChile.applicationViewModel.lastLocation
        // The map still moves when the latitude is 0.0; only the flag is left unset.
        if (location.lat != 0.0) hasLocationSet = true
        moveMap(location)
    }

    private fun drawPolyline(points:List<Point>){
        val options = PolylineAnnotationOptions()
            .withPoints(points)
            .withLineColor(lineColor)
            .withLineWidth(4.0)
            .withLineSortKey(1.0)

        // Keeps the created line so that clear can delete it later.
        currentRoute = polylineAnnotationManager.create(options)
    }

    // Fits the camera so the whole route is visible with padding
    private fun setMapBounds( points: List<Point>){
        // Uses a 100-pixel inset on every side.
        val options = map.cameraForCoordinates(points, EdgeInsets(100.0,100.0,100.0,100.0)).toBuilder().build()
        mapView.camera.flyTo(options)
    }

    private fun addEndMarker(location: LocationPresenter){

        // The marker image is decoded and then scaled to 50 by 70 pixels without filtering.
        val icon = bitmapFromDrawableRes(context, R.drawable.red_marker,50,70)
        val option = PointAnnotationOptions()
            .withPoint(location.toMapboxPoint())
            .withIconImage(icon)
            .withSymbolSortKey(2.0)

        markerList.add(0,pointAnnotationManager.create(option))
    }

    private fun bitmapFromDrawableRes(context: Context, res: Int, w: Int, h: Int): Bitmap {
        return Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(context.resources, res),
            w, h, false
        )
    }


}
