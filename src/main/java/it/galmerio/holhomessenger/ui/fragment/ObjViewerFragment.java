/*
 * Renders one PiramidObject model through min3d in a SingleObjGLSurfaceView, with the fragment's
 * text drawn as a texture on a sphere. onCreate reads the text and model name from the arguments.
 * onCreateView registers the activity and a new SingleModelRenderer with min3d's Shared and builds
 * the Scene with this fragment as its controller. initScene adds a light, the model from AppEnv
 * and the text sphere, and updateScene turns the model. Resume and pause are forwarded to the GL
 * view.
 */
package it.galmerio.holhomessenger.ui.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.microedition.khronos.opengles.GL10;

import it.elsara.ogl.engine.SingleModelRenderer;
import it.elsara.ogl.res.ui.view.SingleObjGLSurfaceView;
import it.elsara.texture.TextTrasform;
import it.galmerio.holhomessenger.AppEnv;
import it.galmerio.holhomessenger.data.PiramidObject;

import min3d.Shared;
import min3d.core.Object3dContainer;
import min3d.core.Scene;
import min3d.interfaces.ISceneController;
import min3d.objectPrimitives.Sphere;
import min3d.vos.Light;
import min3d.vos.TextureVo;

/**
 * Shows one model, big, with the text around it on a sphere. The fragment is the scene's
 * controller, as PiramidMin3dActivity is for its own scene.
 */
public class ObjViewerFragment extends Fragment implements ISceneController {

  /**
   * Argument keys: newInstance writes them and onCreate reads them back.
   */
  private static final String ARG_TEXT = "text";
  private static final String ARG_MODEL = "model";

  private String text;
  private PiramidObject model;

  /**
   * Both handlers are made in onCreateView on the UI thread, so runnables posted to them run
   * there. The scene gets them through the getters below.
   */
  protected Handler _initSceneHander;
  protected Handler _updateSceneHander;

  Scene scene;
  SingleModelRenderer renderer;
  SingleObjGLSurfaceView view;
  Object3dContainer object3D;
  Object3dContainer textSphere;

  public static ObjViewerFragment newInstance(String text, String modelName) {
    ObjViewerFragment fragment = new ObjViewerFragment();
    Bundle args = new Bundle();
    args.putString(ARG_TEXT, text);
    args.putString(ARG_MODEL, modelName);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() is null for a fragment not made by newInstance. valueOf throws
    // IllegalArgumentException unless the model name exactly matches a PiramidObject constant.
    text = getArguments().getString(ARG_TEXT);
    model = PiramidObject.valueOf(getArguments().getString(ARG_MODEL));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    _initSceneHander = new Handler();
    _updateSceneHander = new Handler();

    // Context and renderer go into Shared before the view is built, because initScene reaches the
    // texture manager through Shared.
    Shared.context(getActivity());
    scene = new Scene(this);
    renderer = new SingleModelRenderer(scene);
    Shared.renderer(renderer);

    view = new SingleObjGLSurfaceView(getActivity(), renderer);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Forwards the fragment's resume and pause to the GL view so rendering follows the fragment's
    // lifecycle.
    view.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    view.onPause();
  }

  @Override
  public void initScene() {
    scene.lights().add(new Light());

    // The model object comes from the app-wide AppEnv manager, reached with the application
    // context, and is handed to the renderer and the scene.
    object3D = AppEnv.i(getActivity().getApplicationContext()).getPiramidObjManager().createObject(model, true);
    renderer.setObject3D(object3D);
    scene.addChild(object3D);

    // The text is not seen through the pyramid here, so it is not mirrored.
    Bitmap textBitmap = new TextTrasform(getActivity()).textToTexture(text, 512, 48);
    // After upload under the name viewer_text the bitmap is recycled. The TextureVo below refers
    // to the texture only by that name, so the two names must match.
    Shared.textureManager().addTextureId(textBitmap, "viewer_text", true);
    textBitmap.recycle();

    TextureVo textTexture = new TextureVo("viewer_text");
    textTexture.textureEnvs.get(0).param = GL10.GL_ALPHA;
    // repeatU lets the texture repeat along the sphere's U direction.
    textTexture.repeatU = true;

    textSphere = new Sphere(1f, 15, 10);
    textSphere.textures().add(textTexture);
    scene.addChild(textSphere);
  }

  @Override
  public void updateScene() {
    // One degree around y per update, so the spin speed depends on how often the scene updates.
    object3D.rotation().y += 1f;
  }

  @Override
  public Handler getInitSceneHandler() {
    return _initSceneHander;
  }

  @Override
  public Handler getUpdateSceneHandler() {
    return _updateSceneHander;
  }

  /** Posted after initScene and after each updateScene; nothing runs on the UI thread. */
  final Runnable _sceneRunnable = new Runnable() {
    @Override
    public void run() {
    }
  };

  @Override
  public Runnable getInitSceneRunnable() {
    return _sceneRunnable;
  }

  @Override
  public Runnable getUpdateSceneRunnable() {
    return _sceneRunnable;
  }

  public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
  }
}
