/*
 * Binds the activity_estimador layout to typed, final references for its 41 id'd views plus the
 * root ConstraintLayout. Callers either inflate through one of the two inflate methods, which both
 * end in bind, or call bind directly on a view tree they already have. bind looks up each view by
 * id in a fixed order and passes them all to the private constructor, so a built instance never
 * holds a null field. If any view is missing, no instance is built, and a NullPointerException
 * names the first absent id.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.presentation.helpers.customViews.AutoCompleteSearchInput;

import com.mapbox.maps.MapView;

/**
 * Every field is final and assigned once in the constructor, so an instance stays tied to the tree
 * it was bound from. Binding another tree needs a new instance from bind.
 */
public final class ActivityEstimadorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat estimatorAddFrecuenteSwitch;

  @NonNull
  public final LinearLayout estimatorButtonsLayoutStepOne;

  @NonNull
  public final ConstraintLayout estimatorButtonsLayoutStepTwo;

  @NonNull
  public final Button estimatorCalculateRoute;

  @NonNull
  public final Button estimatorCancelar;

  @NonNull
  public final Button estimatorCancelarStepTwo;

  @NonNull
  public final ImageView estimatorCenterPointer;

  @NonNull
  public final ImageView estimatorComunes;

  @NonNull
  public final Button estimatorConfirmService;

  @NonNull
  public final ImageView estimatorFavorites;

  @NonNull
  public final FragmentContainerView estimatorFragmentContainer;

  @NonNull
  public final LinearLayout estimatorFragmentLayout;

  @NonNull
  public final TextView estimatorFrecuenteLabel;

  @NonNull
  public final ConstraintLayout estimatorFrecuenteLayout;

  @NonNull
  public final LinearLayout estimatorMapButtonsLayout;

  @NonNull
  public final LinearLayout estimatorOperationButtonsLayout;

  /**
   * The five discount TextViews are declared, looked up and passed in the order 0, 10, 15, 20, 5,
   * not in numeric order. Keep that same order across fields, constructor and bind if one is added
   * or removed.
   */
  @NonNull
  public final TextView estimatorPriceDiscount0;

  @NonNull
  public final TextView estimatorPriceDiscount10;

  @NonNull
  public final TextView estimatorPriceDiscount15;

  @NonNull
  public final TextView estimatorPriceDiscount20;

  @NonNull
  public final TextView estimatorPriceDiscount5;

  @NonNull
  public final RecyclerView estimatorResultList;

  @NonNull
  public final ConstraintLayout estimatorSearchBarLayout;

  /**
   * Typed as the app's own search input class, so the view under estimator_search_input must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AutoCompleteSearchInput estimatorSearchInput;

  @NonNull
  public final ProgressBar estimatorSearchLoader;

  @NonNull
  public final ImageView estimatorToCurrentLocation;

  @NonNull
  public final ImageView estimatorToZoomLess;

  @NonNull
  public final ImageView estimatorToZoomPlus;

  @NonNull
  public final TextView estimatorTripAddress;

  @NonNull
  public final LinearLayout estimatorTripAddressLayout;

  @NonNull
  public final TextView estimatorTripDistance;

  @NonNull
  public final LinearLayout estimatorTripInfoLayout;

  /**
   * Declared as a plain View, so any view type under the estimator_trip_info_separator id
   * satisfies the lookup.
   */
  @NonNull
  public final View estimatorTripInfoSeparator;

  @NonNull
  public final LinearLayout estimatorTripPriceLayout;

  @NonNull
  public final TextView estimatorTripTimeDuration;

  /**
   * Unlike the snake_case ids used for the other views, this id is camelCase (R.id.mapView), and
   * the field takes that name unchanged.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView valorEur;

  @NonNull
  public final TextView valorServicio;

  @NonNull
  public final TextView valorTag;

  @NonNull
  public final TextView valorTaxi;

  @NonNull
  public final TextView valorUsd;

  private ActivityEstimadorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat estimatorAddFrecuenteSwitch,
      @NonNull LinearLayout estimatorButtonsLayoutStepOne,
      @NonNull ConstraintLayout estimatorButtonsLayoutStepTwo,
      @NonNull Button estimatorCalculateRoute, @NonNull Button estimatorCancelar,
      @NonNull Button estimatorCancelarStepTwo, @NonNull ImageView estimatorCenterPointer,
      @NonNull ImageView estimatorComunes, @NonNull Button estimatorConfirmService,
      @NonNull ImageView estimatorFavorites,
      @NonNull FragmentContainerView estimatorFragmentContainer,
      @NonNull LinearLayout estimatorFragmentLayout, @NonNull TextView estimatorFrecuenteLabel,
      @NonNull ConstraintLayout estimatorFrecuenteLayout,
      @NonNull LinearLayout estimatorMapButtonsLayout,
      @NonNull LinearLayout estimatorOperationButtonsLayout,
      @NonNull TextView estimatorPriceDiscount0, @NonNull TextView estimatorPriceDiscount10,
      @NonNull TextView estimatorPriceDiscount15, @NonNull TextView estimatorPriceDiscount20,
      @NonNull TextView estimatorPriceDiscount5, @NonNull RecyclerView estimatorResultList,
      @NonNull ConstraintLayout estimatorSearchBarLayout,
      @NonNull AutoCompleteSearchInput estimatorSearchInput,
      @NonNull ProgressBar estimatorSearchLoader, @NonNull ImageView estimatorToCurrentLocation,
      @NonNull ImageView estimatorToZoomLess, @NonNull ImageView estimatorToZoomPlus,
      @NonNull TextView estimatorTripAddress, @NonNull LinearLayout estimatorTripAddressLayout,
      @NonNull TextView estimatorTripDistance, @NonNull LinearLayout estimatorTripInfoLayout,
      @NonNull View estimatorTripInfoSeparator, @NonNull LinearLayout estimatorTripPriceLayout,
      @NonNull TextView estimatorTripTimeDuration, @NonNull MapView mapView,
      @NonNull TextView valorEur, @NonNull TextView valorServicio, @NonNull TextView valorTag,
      @NonNull TextView valorTaxi, @NonNull TextView valorUsd) {
    // Plain assignments only: no listener, adapter or view state is set here, so all configuration
    // is left to whoever holds the binding.
    this.rootView = rootView;
    this.estimatorAddFrecuenteSwitch = estimatorAddFrecuenteSwitch;
    this.estimatorButtonsLayoutStepOne = estimatorButtonsLayoutStepOne;
    this.estimatorButtonsLayoutStepTwo = estimatorButtonsLayoutStepTwo;
    this.estimatorCalculateRoute = estimatorCalculateRoute;
    this.estimatorCancelar = estimatorCancelar;
    this.estimatorCancelarStepTwo = estimatorCancelarStepTwo;
    this.estimatorCenterPointer = estimatorCenterPointer;
    this.estimatorComunes = estimatorComunes;
    this.estimatorConfirmService = estimatorConfirmService;
    this.estimatorFavorites = estimatorFavorites;
    this.estimatorFragmentContainer = estimatorFragmentContainer;
    this.estimatorFragmentLayout = estimatorFragmentLayout;
    this.estimatorFrecuenteLabel = estimatorFrecuenteLabel;
    this.estimatorFrecuenteLayout = estimatorFrecuenteLayout;
    this.estimatorMapButtonsLayout = estimatorMapButtonsLayout;
    this.estimatorOperationButtonsLayout = estimatorOperationButtonsLayout;
    this.estimatorPriceDiscount0 = estimatorPriceDiscount0;
    this.estimatorPriceDiscount10 = estimatorPriceDiscount10;
    this.estimatorPriceDiscount15 = estimatorPriceDiscount15;
    this.estimatorPriceDiscount20 = estimatorPriceDiscount20;
    this.estimatorPriceDiscount5 = estimatorPriceDiscount5;
    this.estimatorResultList = estimatorResultList;
    this.estimatorSearchBarLayout = estimatorSearchBarLayout;
    this.estimatorSearchInput = estimatorSearchInput;
    this.estimatorSearchLoader = estimatorSearchLoader;
    this.estimatorToCurrentLocation = estimatorToCurrentLocation;
    this.estimatorToZoomLess = estimatorToZoomLess;
    this.estimatorToZoomPlus = estimatorToZoomPlus;
    this.estimatorTripAddress = estimatorTripAddress;
    this.estimatorTripAddressLayout = estimatorTripAddressLayout;
    this.estimatorTripDistance = estimatorTripDistance;
    this.estimatorTripInfoLayout = estimatorTripInfoLayout;
    this.estimatorTripInfoSeparator = estimatorTripInfoSeparator;
    this.estimatorTripPriceLayout = estimatorTripPriceLayout;
    this.estimatorTripTimeDuration = estimatorTripTimeDuration;
    this.mapView = mapView;
    this.valorEur = valorEur;
    this.valorServicio = valorServicio;
    this.valorTag = valorTag;
    this.valorTaxi = valorTaxi;
    this.valorUsd = valorUsd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received as rootView, the top of the whole bound tree.
    return rootView;
  }

  @NonNull
  public static ActivityEstimadorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root has no parent LayoutParams to resolve its
    // layout_ attributes against and the tree stays detached. Use the three-argument form when a
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstimadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build fitting LayoutParams for the root.
    // attachToRoot stays false because with true inflate would return the parent instead of the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_estimador, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it directly. Adding after inflation keeps root, not parent, as the value handed
      // to bind.
      parent.addView(root);
    }
    // bind, not inflation, checks that every required view exists, so a successful inflate can
    // still end in the missing-view exception.
    return bind(root);
  }

  @NonNull
  public static ActivityEstimadorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out and is reported by name.
    int id;
    // The labeled block has one normal exit, the return at its end. Every break skips that return
    // and falls through to the error path below, where id still holds the id whose lookup failed.
    missingId: {
      // Lookups run in field order and stop at the first null, so each call reports one missing
      // view only. For example, if both estimator_cancelar and valor_usd were absent, the message
      // names estimator_cancelar. A view present under the id but of another class is not caught
      // by the null check: the generic result's implicit cast throws ClassCastException instead.
      id = R.id.estimator_add_frecuente_switch;
      SwitchCompat estimatorAddFrecuenteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (estimatorAddFrecuenteSwitch == null) {
        break missingId;
      }

      id = R.id.estimator_buttons_layout_step_one;
      LinearLayout estimatorButtonsLayoutStepOne = ViewBindings.findChildViewById(rootView, id);
      if (estimatorButtonsLayoutStepOne == null) {
        break missingId;
      }

      id = R.id.estimator_buttons_layout_step_two;
      ConstraintLayout estimatorButtonsLayoutStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (estimatorButtonsLayoutStepTwo == null) {
        break missingId;
      }

      id = R.id.estimator_calculate_route;
      Button estimatorCalculateRoute = ViewBindings.findChildViewById(rootView, id);
      if (estimatorCalculateRoute == null) {
        break missingId;
      }

      id = R.id.estimator_cancelar;
      Button estimatorCancelar = ViewBindings.findChildViewById(rootView, id);
      if (estimatorCancelar == null) {
        break missingId;
      }

      id = R.id.estimator_cancelar_step_two;
      Button estimatorCancelarStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (estimatorCancelarStepTwo == null) {
        break missingId;
      }

      id = R.id.estimator_center_pointer;
      ImageView estimatorCenterPointer = ViewBindings.findChildViewById(rootView, id);
      if (estimatorCenterPointer == null) {
        break missingId;
      }

      id = R.id.estimator_comunes;
      ImageView estimatorComunes = ViewBindings.findChildViewById(rootView, id);
      if (estimatorComunes == null) {
        break missingId;
      }

      id = R.id.estimator_confirm_service;
      Button estimatorConfirmService = ViewBindings.findChildViewById(rootView, id);
      if (estimatorConfirmService == null) {
        break missingId;
      }

      id = R.id.estimator_favorites;
      ImageView estimatorFavorites = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFavorites == null) {
        break missingId;
      }

      id = R.id.estimator_fragment_container;
      FragmentContainerView estimatorFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFragmentContainer == null) {
        break missingId;
      }

      id = R.id.estimator_fragment_layout;
      LinearLayout estimatorFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFragmentLayout == null) {
        break missingId;
      }

      id = R.id.estimator_frecuente_label;
      TextView estimatorFrecuenteLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFrecuenteLabel == null) {
        break missingId;
      }

      id = R.id.estimator_frecuente_layout;
      ConstraintLayout estimatorFrecuenteLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatorFrecuenteLayout == null) {
        break missingId;
      }

      id = R.id.estimator_map_buttons_layout;
      LinearLayout estimatorMapButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatorMapButtonsLayout == null) {
        break missingId;
      }

      id = R.id.estimator_operation_buttons_layout;
      LinearLayout estimatorOperationButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatorOperationButtonsLayout == null) {
        break missingId;
      }

      id = R.id.estimator_price_discount_0;
      TextView estimatorPriceDiscount0 = ViewBindings.findChildViewById(rootView, id);
      if (estimatorPriceDiscount0 == null) {
        break missingId;
      }

      id = R.id.estimator_price_discount_10;
      TextView estimatorPriceDiscount10 = ViewBindings.findChildViewById(rootView, id);
      if (estimatorPriceDiscount10 == null) {
        break missingId;
      }

      id = R.id.estimator_price_discount_15;
      TextView estimatorPriceDiscount15 = ViewBindings.findChildViewById(rootView, id);
      if (estimatorPriceDiscount15 == null) {
        break missingId;
      }

      id = R.id.estimator_price_discount_20;
      TextView estimatorPriceDiscount20 = ViewBindings.findChildViewById(rootView, id);
      if (estimatorPriceDiscount20 == null) {
        break missingId;
      }

      id = R.id.estimator_price_discount_5;
      TextView estimatorPriceDiscount5 = ViewBindings.findChildViewById(rootView, id);
      if (estimatorPriceDiscount5 == null) {
        break missingId;
      }

      // Only located here. This class sets no adapter or layout manager on the list.
      id = R.id.estimator_result_list;
      RecyclerView estimatorResultList = ViewBindings.findChildViewById(rootView, id);
      if (estimatorResultList == null) {
        break missingId;
      }

      id = R.id.estimator_search_bar_layout;
      ConstraintLayout estimatorSearchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatorSearchBarLayout == null) {
        break missingId;
      }

      id = R.id.estimator_search_input;
      AutoCompleteSearchInput estimatorSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (estimatorSearchInput == null) {
        break missingId;
      }

      id = R.id.estimator_search_loader;
      ProgressBar estimatorSearchLoader = ViewBindings.findChildViewById(rootView, id);
      if (estimatorSearchLoader == null) {
        break missingId;
      }

      id = R.id.estimator_to_current_location;
      ImageView estimatorToCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (estimatorToCurrentLocation == null) {
        break missingId;
      }

      id = R.id.estimator_to_zoom_less;
      ImageView estimatorToZoomLess = ViewBindings.findChildViewById(rootView, id);
      if (estimatorToZoomLess == null) {
        break missingId;
      }

      id = R.id.estimator_to_zoom_plus;
      ImageView estimatorToZoomPlus = ViewBindings.findChildViewById(rootView, id);
      if (estimatorToZoomPlus == null) {
        break missingId;
      }

      id = R.id.estimator_trip_address;
      TextView estimatorTripAddress = ViewBindings.findChildViewById(rootView, id);
      if (estimatorTripAddress == null) {
        break missingId;
      }

      id = R.id.estimator_trip_address_layout;
      LinearLayout estimatorTripAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatorTripAddressLayout == null) {
        break missingId;
      }

      id = R.id.estimator_trip_distance;
      TextView estimatorTripDistance = ViewBindings.findChildViewById(rootView, id);
      if (estimatorTripDistance == null) {
        break missingId;
      }

      id = R.id.estimator_trip_info_layout;
      LinearLayout estimatorTripInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatorTripInfoLayout == null) {
        break missingId;
      }

      id = R.id.estimator_trip_info_separator;
      View estimatorTripInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (estimatorTripInfoSeparator == null) {
        break missingId;
      }

      id = R.id.estimator_trip_price_layout;
      LinearLayout estimatorTripPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimatorTripPriceLayout == null) {
        break missingId;
      }

      id = R.id.estimator_trip_time_duration;
      TextView estimatorTripTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (estimatorTripTimeDuration == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Only located here. This class calls nothing on the map view, so its setup and lifecycle
      // handling belong to the code that holds the binding.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The valor_ lookups run last because lookup order follows the field list, where they are
      // declared after mapView.
      id = R.id.valor_eur;
      TextView valorEur = ViewBindings.findChildViewById(rootView, id);
      if (valorEur == null) {
        break missingId;
      }

      id = R.id.valor_servicio;
      TextView valorServicio = ViewBindings.findChildViewById(rootView, id);
      if (valorServicio == null) {
        break missingId;
      }

      id = R.id.valor_tag;
      TextView valorTag = ViewBindings.findChildViewById(rootView, id);
      if (valorTag == null) {
        break missingId;
      }

      id = R.id.valor_taxi;
      TextView valorTaxi = ViewBindings.findChildViewById(rootView, id);
      if (valorTaxi == null) {
        break missingId;
      }

      id = R.id.valor_usd;
      // Final lookup. Passing this check means all 41 views were found and the constructor call
      // below runs.
      TextView valorUsd = ViewBindings.findChildViewById(rootView, id);
      if (valorUsd == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout to match getRoot's return type. The argument order must
      // track the constructor's parameter list exactly, which is also the order of the lookups
      // above.
      return new ActivityEstimadorBinding((ConstraintLayout) rootView, estimatorAddFrecuenteSwitch,
          estimatorButtonsLayoutStepOne, estimatorButtonsLayoutStepTwo, estimatorCalculateRoute,
          estimatorCancelar, estimatorCancelarStepTwo, estimatorCenterPointer, estimatorComunes,
          estimatorConfirmService, estimatorFavorites, estimatorFragmentContainer,
          estimatorFragmentLayout, estimatorFrecuenteLabel, estimatorFrecuenteLayout,
          estimatorMapButtonsLayout, estimatorOperationButtonsLayout, estimatorPriceDiscount0,
          estimatorPriceDiscount10, estimatorPriceDiscount15, estimatorPriceDiscount20,
          estimatorPriceDiscount5, estimatorResultList, estimatorSearchBarLayout,
          estimatorSearchInput, estimatorSearchLoader, estimatorToCurrentLocation,
          estimatorToZoomLess, estimatorToZoomPlus, estimatorTripAddress, estimatorTripAddressLayout,
          estimatorTripDistance, estimatorTripInfoLayout, estimatorTripInfoSeparator,
          estimatorTripPriceLayout, estimatorTripTimeDuration, mapView, valorEur, valorServicio,
          valorTag, valorTaxi, valorUsd);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing valor_usd
    // is reported as "cl.teldetor.taximetro:id/valor_usd".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break out of the labeled block. The exception type is
    // NullPointerException, so the message, the fixed prefix followed by the resource name, is
    // what distinguishes a missing view from any other null error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
