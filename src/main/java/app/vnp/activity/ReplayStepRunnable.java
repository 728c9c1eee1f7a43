/*
 * Advances the report replay by one path point per run. Each run raises currentIndex, updates the
 * seek bar, marker heading and the time, distance and speed labels from the activity's lists, then
 * animates the marker to the new point. When that marker animation starts, the camera follows over
 * the same duration. When it ends or is cancelled, the runnable posts itself again on the
 * activity's handler unless replay was paused or stopped. Running past the last point ends the
 * loop through stopAnimation.
 */
package app.vnp.activity;

import app.vnp.MyConstants;
import app.vnp.MarkerAnimations;
import app.vnp.R;
import app.vnp.helper.CommonMethods;

import com.google.android.libraries.maps.CameraUpdate;
import com.google.android.libraries.maps.CameraUpdateFactory;
import com.google.android.libraries.maps.model.CameraPosition;

import java.text.DecimalFormat;

class ReplayStepRunnable implements Runnable {

        final ReportMapActivity activity;

        ReplayStepRunnable(ReportMapActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The index is raised before use, so the point the marker sits on when play starts is
            // never a target; one run after the last point goes to stopAnimation.
            activity.currentIndex++;
            if (activity.currentIndex < activity.latLngs.size()) {
                activity.seekBar.setProgress(activity.currentIndex);
                float bearing = 0f;

                // Heading is measured from where the marker is now, so after a seek-bar jump it
                // still starts at the marker's actual place.
                if (activity.currentIndex > 0) {
                    bearing = CommonMethods.getAzimuthBearing(activity.marker.getPosition(), activity.latLngs.get(activity.currentIndex));
                }

                // A zero bearing falls back to the camera's bearing; vehicle types that do not
                // rotate are only re-anchored at their bottom centre.
                if (activity.shouldRotate) {
                    if (bearing == 0f) {
                        activity.marker.setRotation(activity.mMap.getCameraPosition().bearing);
                    } else {
                        activity.marker.setRotation(bearing);
                    }
                } else {
                    activity.marker.setAnchor(0.5f, 1);
                }
                // The tag carries the time that the activity's info window adapter shows; showing
                // an open window again redraws it with the new tag and distance.
                activity.marker.setTag(CommonMethods.convertChinaTime(activity.timeStampArray.get(activity.currentIndex), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm:ss a"));

                activity.currentDistanceText.setText(new DecimalFormat("#.##").format(activity.pathArray.get(activity.currentIndex).getDistance())+" Km");
                activity.currentDateText.setText(CommonMethods.convertChinaTime(activity.timeStampArray.get(activity.currentIndex), "yyyy-MM-dd HH:mm:ss", "MMM dd,yyyy"));
                activity.currentTimeText.setText(CommonMethods.convertChinaTime(activity.timeStampArray.get(activity.currentIndex), "yyyy-MM-dd HH:mm:ss", "hh:mm a"));
                if (activity.marker.isInfoWindowShown()) {
                    activity.marker.showInfoWindow();
                }
                // Speeds are stored as whole-number strings such as "43", so parsing and
                // truncating prints them without decimals.
                activity.speedText.setText(String.valueOf((int) Double.parseDouble(activity.speedList.get(activity.currentIndex))));
                final long duration = activity.getAnimationDuration(activity.marker.getPosition(), activity.latLngs.get(activity.currentIndex));
                // Started, then ended or cancelled
                MarkerAnimations.animateMarkerToICS(activity.marker, activity.latLngs.get(activity.currentIndex), activity.latLngInterpolator, duration, (animation, state, durationMillis) -> {
                    if (state == MyConstants.ANIMATION_START) {
                        // A zero duration, as between identical points, gives the camera move 1000
                        // ms instead.
                        int time = (int) duration;
                        if (time <= 0)
                            time = 1000;

                        try {
                            CameraPosition.Builder builder = new CameraPosition.Builder().target(activity.latLngs.get(activity.currentIndex)).zoom(activity.mMap.getCameraPosition().zoom);
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(builder.build());
                            activity.mMap.animateCamera(cameraUpdate, time, new ReplayStepCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else if (state == MyConstants.ANIMATION_END || state == MyConstants.ANIMATION_CANCEL) {
                        // The next step is posted only while points remain and replay is active; a
                        // pause keeps the index and shows the play icon so the next tap resumes
                        // here.
                        if (activity.currentIndex < activity.latLngs.size() && activity.start) {
                            if (!activity.isPaused) {
                                activity.animationHandler.postDelayed(activity.animationRunnable, 0);
                            } else {
                                activity.pauseReplay.setImageResource(R.drawable.ic_play_button);
                            }
                        } else {
                            activity.stopAnimation();
                        }
                    }
                });
            } else {
                activity.stopAnimation();
            }

        }
    }
