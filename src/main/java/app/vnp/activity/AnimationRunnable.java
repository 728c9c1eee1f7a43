/*
 * Advances playback by one recorded point per run. It moves the activity's index forward, updates
 * the seek bar, marker heading, info texts and speed, then animates the marker to the next
 * coordinate. It reads and writes PlaybackActivity's fields directly, so playbackIndex, start and
 * isPaused are shared state. The marker animation listener drives the loop: its start pans the
 * camera alongside, and its end or cancel either stops playback or posts this runnable again
 * unless playback is paused.
 */
package app.vnp.activity;

import app.vnp.MyConstants;
import app.vnp.MarkerAnimations;
import app.vnp.R;
import app.vnp.helper.CommonMethods;
import app.vnp.models2.PathPositionsPojo;

import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;

import java.text.DecimalFormat;

class AnimationRunnable implements Runnable {

    final PlaybackActivity activity;

    AnimationRunnable(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The index rises before it is used, so a marker placed on point 0 first travels to point
        // 1; reaching the list size ends playback through stopAnimation.
        activity.playbackIndex++;
        if (activity.playbackIndex < activity.mPlaybackPathCoordinates.size()) {
            activity.seekBar.setProgress(activity.playbackIndex);
            float bearing = 0;
            if (activity.playbackIndex > 0) {
                // The heading runs from where the marker is now to the target point, so it must be
                // read before the animation moves the marker.
                bearing = CommonMethods.getAzimuthBearing(activity.playbackMarker.getPosition(), activity.mPlaybackPathCoordinates.get(activity.playbackIndex));
            }

            if (activity.shouldRotateMarker(activity.trackerData)) {
                // A bearing of exactly zero falls back to the map camera's current bearing.
                if (bearing == 0.0f) {
                    activity.playbackMarker.setRotation(activity.mMap.getCameraPosition().bearing);
                } else {
                    activity.playbackMarker.setRotation(bearing);
                }
            } else {
                activity.playbackMarker.setAnchor(0.5f, 1);
            }

            activity.playbackMarker.setTag(CommonMethods.convertChinaTime(activity.timeStampArray.get(activity.playbackIndex), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm:ss a"));


            activity.playbackCurrentDistance.setText(new DecimalFormat("#.##").format(activity.data.get(activity.playbackIndex).getDistance()) + " Km");
            activity.playbackDate.setText(CommonMethods.convertChinaTime(activity.timeStampArray.get(activity.playbackIndex), "yyyy-MM-dd HH:mm:ss", "MMM dd,yyyy"));
            activity.playbackTime.setText(CommonMethods.convertChinaTime(activity.timeStampArray.get(activity.playbackIndex), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));

            // Calling showInfoWindow on an open window redraws it, so the time and distance inside
            // follow the new point.
            if (activity.playbackMarker.isInfoWindowShown()) {
                activity.playbackMarker.showInfoWindow();
            }
            activity.speedText.setText(activity.speedArray.get(activity.playbackIndex));
            // Duration comes from the step length and the activity's speed multipliers; for
            // example 250 m at 1x gives 250 × 20 = 5000 ms.
            long duration = activity.getAnimationDuration(activity.playbackMarker.getPosition(), activity.mPlaybackPathCoordinates.get(activity.playbackIndex));
            MarkerAnimations.animateMarkerToICS(activity.playbackMarker, activity.mPlaybackPathCoordinates.get(activity.playbackIndex), activity.latLngInterpolator, duration, (animation, state, durationMillis) -> {
                // the start moves the camera along; the end or a cancel ends this step
                if (state == MyConstants.ANIMATION_START) {
                    int dur = (int) duration;
                    // A zero or negative step duration is replaced by 1000 ms for the camera pan
                    // only; the marker animation keeps its own duration.
                    if (dur <= 0) {
                        dur = 1000;

                    }
                    try {
                        CameraPosition.Builder cameraPosition = new CameraPosition
                                .Builder()
                                .target(activity.mPlaybackPathCoordinates.get(activity.playbackIndex)).zoom(activity.mMap.getCameraPosition().zoom);

                        activity.mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition.build()), dur, new AnimationCallback(this));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (state == MyConstants.ANIMATION_END || state == MyConstants.ANIMATION_CANCEL) {
                    // The index was already advanced when run began, so this check and the start
                    // flag, cleared by stopAnimation or a new data load, decide whether the chain
                    // ends here.
                    if (activity.playbackIndex >= activity.mPlaybackPathCoordinates.size() || !activity.start) {
                        activity.stopAnimation();
                    } else {
                        // While paused nothing is reposted; onClickPlayReport posts the runnable
                        // again to resume from the current index.
                        if (!activity.isPaused) {
                            activity.animationHandler.postDelayed(activity.animationRunnable, 0);
                        } else {
                            activity.pauseReplay.setImageResource(R.drawable.ic_play_button);
                        }
                    }
                }
            });
        } else {
            activity.stopAnimation();
        }
    }
}
