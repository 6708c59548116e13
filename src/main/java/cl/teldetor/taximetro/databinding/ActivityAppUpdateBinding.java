/*
 * Holds typed references to the views of the activity_app_update layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout without attaching it and then pass
 * its root to bind, which can also be called directly on an already inflated view. bind checks
 * seventeen child views by id in a fixed order, and all of them are required. The first one
 * missing stops the lookup and throws an exception naming that id; otherwise the private
 * constructor stores every reference. The fields are final and public, so callers read them
 * directly and never reassign them.
 */
package cl.teldetor.taximetro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cl.teldetor.taximetro.R;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appUpdateDownloadDone;

  @NonNull
  public final TextView donwloadMessage;

  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final Button downloadLater;

  /**
   * Kept with its concrete indicator type, so callers can use its progress methods without a cast.
   */
  @NonNull
  public final LinearProgressIndicator downloadProgress;

  @NonNull
  public final LinearLayout downloadingMessageLayout;

  @NonNull
  public final Button installBtn;

  @NonNull
  public final Button openDownloadsBtn;

  @NonNull
  public final TextView progreso;

  @NonNull
  public final LinearLayout updateButtons;

  @NonNull
  public final TextView updateCurrentVersionName;

  /**
   * Declared as a plain View, so only View methods are available unless the caller casts it.
   */
  @NonNull
  public final View updateTitle;

  @NonNull
  public final TextView updateVersionChanges;

  @NonNull
  public final TextView updateVersionChannel;

  @NonNull
  public final TextView updateVersionLaunch;

  @NonNull
  public final TextView updateVersionName;

  @NonNull
  public final LinearLayout versionDataLayout;

  /**
   * Private: instances come only from bind, once every view has been found, which is what makes
   * the NonNull annotations hold.
   */
  private ActivityAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appUpdateDownloadDone, @NonNull TextView donwloadMessage,
      @NonNull Button downloadBtn, @NonNull Button downloadLater,
      @NonNull LinearProgressIndicator downloadProgress,
      @NonNull LinearLayout downloadingMessageLayout, @NonNull Button installBtn,
      @NonNull Button openDownloadsBtn, @NonNull TextView progreso,
      @NonNull LinearLayout updateButtons, @NonNull TextView updateCurrentVersionName,
      @NonNull View updateTitle, @NonNull TextView updateVersionChanges,
      @NonNull TextView updateVersionChannel, @NonNull TextView updateVersionLaunch,
      @NonNull TextView updateVersionName, @NonNull LinearLayout versionDataLayout) {
    this.rootView = rootView;
    this.appUpdateDownloadDone = appUpdateDownloadDone;
    this.donwloadMessage = donwloadMessage;
    this.downloadBtn = downloadBtn;
    this.downloadLater = downloadLater;
    this.downloadProgress = downloadProgress;
    this.downloadingMessageLayout = downloadingMessageLayout;
    this.installBtn = installBtn;
    this.openDownloadsBtn = openDownloadsBtn;
    this.progreso = progreso;
    this.updateButtons = updateButtons;
    this.updateCurrentVersionName = updateCurrentVersionName;
    this.updateTitle = updateTitle;
    this.updateVersionChanges = updateVersionChanges;
    this.updateVersionChannel = updateVersionChannel;
    this.updateVersionLaunch = updateVersionLaunch;
    this.updateVersionName = updateVersionName;
    this.versionDataLayout = versionDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: nothing is attached and the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand, so bind always receives the
    // layout root. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_update_download_done;
      TextView appUpdateDownloadDone = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateDownloadDone == null) {
        break missingId;
      }

      // The id is spelled donwload_message in the layout resource as well, so it must keep that
      // spelling to be found.
      id = R.id.donwload_message;
      TextView donwloadMessage = ViewBindings.findChildViewById(rootView, id);
      if (donwloadMessage == null) {
        break missingId;
      }

      id = R.id.download_btn;
      Button downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_later;
      Button downloadLater = ViewBindings.findChildViewById(rootView, id);
      if (downloadLater == null) {
        break missingId;
      }

      id = R.id.download_progress;
      LinearProgressIndicator downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloading_message_layout;
      LinearLayout downloadingMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadingMessageLayout == null) {
        break missingId;
      }

      id = R.id.install_btn;
      Button installBtn = ViewBindings.findChildViewById(rootView, id);
      if (installBtn == null) {
        break missingId;
      }

      id = R.id.open_downloads_btn;
      Button openDownloadsBtn = ViewBindings.findChildViewById(rootView, id);
      if (openDownloadsBtn == null) {
        break missingId;
      }

      id = R.id.progreso;
      TextView progreso = ViewBindings.findChildViewById(rootView, id);
      if (progreso == null) {
        break missingId;
      }

      id = R.id.update_buttons;
      LinearLayout updateButtons = ViewBindings.findChildViewById(rootView, id);
      if (updateButtons == null) {
        break missingId;
      }

      id = R.id.update_current_version_name;
      TextView updateCurrentVersionName = ViewBindings.findChildViewById(rootView, id);
      if (updateCurrentVersionName == null) {
        break missingId;
      }

      id = R.id.update_title;
      // Checked after update_current_version_name and before update_version_changes. If several
      // views are missing, only the first in this order is reported: a layout lacking both
      // install_btn and progreso fails naming install_btn.
      View updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.update_version_changes;
      TextView updateVersionChanges = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionChanges == null) {
        break missingId;
      }

      id = R.id.update_version_channel;
      TextView updateVersionChannel = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionChannel == null) {
        break missingId;
      }

      id = R.id.update_version_launch;
      TextView updateVersionLaunch = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionLaunch == null) {
        break missingId;
      }

      id = R.id.update_version_name;
      TextView updateVersionName = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionName == null) {
        break missingId;
      }

      id = R.id.version_data_layout;
      LinearLayout versionDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionDataLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast expects a ConstraintLayout
      // root and throws ClassCastException for any other type.
      return new ActivityAppUpdateBinding((ConstraintLayout) rootView, appUpdateDownloadDone,
          donwloadMessage, downloadBtn, downloadLater, downloadProgress, downloadingMessageLayout,
          installBtn, openDownloadsBtn, progreso, updateButtons, updateCurrentVersionName,
          updateTitle, updateVersionChanges, updateVersionChannel, updateVersionLaunch,
          updateVersionName, versionDataLayout);
    }
    // Reached only through break, with id still holding the last id tried, which is the missing
    // view. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException even though nothing was dereferenced, so callers see a
    // missing layout view as that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
