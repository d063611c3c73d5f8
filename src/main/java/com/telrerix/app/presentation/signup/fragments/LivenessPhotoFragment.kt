/*
 * Runs a face liveness check. A CameraManager with an analyzer sends face callbacks to a listener,
 * which walks a fixed list of FaceState steps using index as its cursor into randomState. Each
 * callback handles only the step at index: it updates the prompt text, icon and check mark, and
 * advances index when that step's condition holds. The TAKE_PICTURE step asks the camera for a
 * photo, and onImageSaved compresses and encodes it into the activity-scoped SignupViewModel. When
 * index reaches the end of the list, the camera stops and the host activity is notified.
 */
package com.telrerix.app.presentation.signup.fragments

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate

import androidx.lifecycle.lifecycleScope

import app.signal.id.R

import com.google.mlkit.vision.face.Face
import com.telrerix.app.databinding.FragmentLivenessPhotoBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.encodeFile
import com.telrerix.app.external.extension.setVisible as visible
import com.telrerix.app.presentation.signup.camerax.CameraManager
import com.telrerix.app.presentation.signup.camerax.GraphicOverlay
import com.telrerix.app.presentation.signup.viewmodel.SignupViewModel

import id.zelory.compressor.Compressor

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LivenessPhotoFragment : BaseFragment(R.layout.fragment_liveness_photo) {

    /**
     * Scoped to the activity, so the livenessPhoto set here stays on the activity's
     * SignupViewModel after this fragment is gone.
     */
    private val viewModel: SignupViewModel by activityViewModel()
    private val binding: FragmentLivenessPhotoBinding by FragmentViewBindingDelegate(
        FragmentLivenessPhotoBinding::class.java,
        this
    )
    /**
     * Recreated in every onResume and stopped in onPause and onDestroy; it is null until the first
     * resume.
     */
    private var cameraManager: CameraManager? = null
    /**
     * Cursor into randomState for the current step; the listener only moves it forward, by at most
     * one step per callback.
     */
    private var index = 0

    enum class FaceState {
        HOLD, TAKE_PICTURE, INBOX, BLINK, SMILE
    }

    /**
     * Base gestures; onViewCreated places them after the three fixed leading steps.
     */
    val camState = listOf(FaceState.BLINK, FaceState.SMILE)
    /**
     * Rebuilt in onViewCreated to the order INBOX, TAKE_PICTURE, HOLD, BLINK, SMILE, so it holds
     * five entries and the flow ends when index reaches 5.
     */
    private val randomState: MutableList<FaceState> = camState.toMutableList()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        index = 0
        randomState.clear()
        randomState.addAll(camState)
        // Inserting at 0, 1 and 2 in this order puts these three ahead of BLINK and SMILE; a
        // different insertion order would change the step sequence.
        randomState.add(0, FaceState.INBOX)
        randomState.add(1, FaceState.TAKE_PICTURE)
        randomState.add(2, FaceState.HOLD)
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraManager?.stopCamera()
    }

    /**
     * Stops the camera when the fragment leaves the foreground; onResume builds a fresh
     * CameraManager rather than restarting this one.
     */
    override fun onPause() {
        super.onPause()
        cameraManager?.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        // Restarting from 0 means a user who leaves partway through must redo every step,
        // including the photo.
        index = 0
        binding.cameraOverlay.setMode(GraphicOverlay.Mode.LIVENESS)
        cameraManager =
            CameraManager(requireContext(), binding.cameraView, this, binding.cameraOverlay)
        cameraManager?.withAnalyzer = true
        cameraManager?.startCamera()
        cameraManager?.faceValidationListener =
            object : CameraManager.FaceValidationListener {
                override fun onFaceNotFound() {
                    lifecycleScope.launch {
                        binding.tvError.text = getString(R.string.liveness_face_notfound)
                        binding.imgCheck.visible(false)
                        binding.tvAction.visible(true)

                    }
                }

                // Called by CameraManager when a face is inside the overlay box; stopTimer is the
                // signal this code uses to accept the INBOX, BLINK and SMILE steps.
                override fun onFaceInBoundingBox(face: Face, stopTimer: Boolean) {
                    val leftEyeOpenProbability = face.leftEyeOpenProbability
                    val rightEyeOpenProbability = face.rightEyeOpenProbability
                    // A missing smile probability counts as 0, so SMILE cannot pass without a
                    // smile classification.
                    val smilingProbability = face.smilingProbability ?: 0f

                    binding.tvError.text = getString(R.string.liveness_warn)
                    // Stops callbacks that arrive after the last step from indexing past the end
                    // of the list.
                    if (index < randomState.size) {
                        when (randomState[index]) {
                            FaceState.INBOX -> {
                                binding.tvAction.text =
                                    getText(R.string.liveness_tegak_lurus)
                                binding.imgAction.setImageResource(R.drawable.ic_img_cam_front)
                                binding.imgCheck.visible(false)
                                binding.tvAction.visible(true)

                                var incrementIndex = false
                                // The first step is marked done only once stopTimer is true; until
                                // then the prompt stays visible.
                                if (stopTimer) {
                                    (binding.tvAction).visible(false)
                                    (binding.imgCheck).visible(true)
                                    incrementIndex = true
                                    playConfirmSound()
                                }

                                if (incrementIndex) index++
                            }

                            FaceState.BLINK -> {
                                if (stopTimer) {
                                    binding.tvAction.text = getText(R.string.liveness_blink)
                                    binding.imgAction.setImageResource(R.drawable.bg_person_blink)
                                    binding.imgCheck.visible(false)
                                    binding.tvAction.visible(true)
                                    // A blink counts when either eye is mostly closed

                                    var incrementIndex = false
                                    // A missing eye probability is read as 0, which counts as
                                    // closed. For example, left 0.1 and right 0.9 passes because
                                    // 0.1 < 0.2, while 0.3 and 0.4 do not.
                                    if ((leftEyeOpenProbability ?: 0f) < 0.2 || (rightEyeOpenProbability
                                            ?: 0f) < 0.2
                                    ) {
                                        (binding.tvAction).visible(false)
                                        (binding.imgCheck).visible(true)
                                        incrementIndex = true
                                        playConfirmSound()
                                    }

                                    if (incrementIndex) index++
                                }

                                // True only after the final step has advanced; with the current
                                // order that happens in SMILE, but this check also lets BLINK
                                // finish the flow if it were last.
                                if (index == randomState.size) {
                                    processToNextStep()
                                }
                            }

                            FaceState.SMILE -> {
                                if (stopTimer) {
                                    binding.tvAction.text = getText(R.string.liveness_smile)
                                    binding.imgAction.setImageResource(R.drawable.ic_img_cam_front)
                                    binding.imgCheck.visible(false)
                                    binding.tvAction.visible(true)
                                    var incrementIndex = false

                                    // For example, 0.65 keeps the prompt showing, while 0.8 marks
                                    // the step done and plays the sound.
                                    if (smilingProbability > 0.7) {
                                        (binding.tvAction).visible(false)
                                        (binding.imgCheck).visible(true)
                                        incrementIndex = true
                                        playConfirmSound()
                                    }
                                    if (incrementIndex) index++
                                }

                                if (index == randomState.size) {
                                    processToNextStep()
                                }
                            }

                            // Passes unconditionally on the first callback that reaches it.
                            FaceState.HOLD -> {
                                var incrementIndex = false
                                incrementIndex = true
                                if (incrementIndex) index++
                            }

                            FaceState.TAKE_PICTURE -> {
                                // Requests a photo and moves on at once; the file arrives later
                                // through onImageSaved, independent of the remaining steps.
                                cameraManager?.takePhoto()
                                var incrementIndex = false
                                incrementIndex = true
                                if (incrementIndex) index++
                            }

                        }
                    }

                }

                // Compression and encoding run in lifecycleScope, so the work is cancelled if the
                // fragment's lifecycle is destroyed first.
                override fun onImageSaved(file: File) {
                    lifecycleScope.launch {
                        val photoCompress = try {
                            Compressor.compress(requireContext(), file)
                        } catch (e: CancellationException) {
                            // Rethrown so that cancellation still propagates instead of being
                            // swallowed by the generic catch below.
                            throw e
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // If compression fails, livenessPhoto keeps its previous value.
                            return@launch
                        }

                        val photoString = photoCompress.encodeFile()
                        viewModel.livenessPhoto = photoString
                    }
                }

            }
    }

    private fun playConfirmSound() {
        // create returns null if the player cannot be prepared, hence the nullable calls; a new
        // player is made for each confirmation and released when it finishes playing.
        val mediaPlayer: MediaPlayer? = MediaPlayer.create(requireContext(), R.raw.confirm_sound)
        mediaPlayer?.setOnCompletionListener { it.release() }
        mediaPlayer?.start()
    }

    private fun processToNextStep() {
        cameraManager?.stopCamera()
        // The host activity must implement DialogFragmentCallback; otherwise this cast throws
        // ClassCastException.
        val callback = activity as DialogFragmentCallback
        callback.onResultDialog(5)
    }

}
