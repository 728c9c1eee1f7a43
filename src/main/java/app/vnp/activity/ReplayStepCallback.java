/*
 * Camera-move callback for a replay step; it keeps the step that started the move and takes no
 * action when the move finishes or is cancelled.
 */
package app.vnp.activity;

import com.google.android.libraries.maps.GoogleMap;

class ReplayStepCallback implements GoogleMap.CancelableCallback  {



        final ReplayStepRunnable replayStep;

        ReplayStepCallback(ReplayStepRunnable step) {
            replayStep = step;
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onCancel() {

        }

    }
