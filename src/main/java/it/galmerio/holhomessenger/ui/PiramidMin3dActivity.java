/*
 * Shows a full-screen min3d OpenGL scene built from the message text and model chosen by the
 * launching intent. onCreate reads the extras, builds the Scene and MultiModelRenderer, puts them
 * in a GLSurfaceView and wires swipe gestures. initScene lays out four pairs at four offsets
 * around the origin, each an inner model textured with the earth image wrapped in a sphere
 * carrying the mirrored text. updateScene then spins every pair by a fixed step per frame. A left
 * swipe closes the screen, a right swipe shares the encoded message, and back also launches an ad.
 */
package it.galmerio.holhomessenger.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import javax.microedition.khronos.opengles.GL10;

import it.elsara.ogl.engine.ModelLoader;
import it.elsara.ogl.engine.MultiModelRenderer;
import it.elsara.ogl.handler.IGesture;
import it.elsara.ogl.res.ui.view.MultiObjGLSurfaceView;
import it.elsara.texture.TextTrasform;
import it.galmerio.holhomessenger.AppEnv;
import it.galmerio.holhomessenger.R;
import it.galmerio.holhomessenger.data.PiramidObject;
import it.galmerio.holhomessenger.handler.MessageHandler;
import it.galmerio.holhomessenger.net.message.HolhoMessage;
import it.galmerio.holhomessenger.ui.tools.ActivityBroker;

import min3d.Shared;
import min3d.Utils;
import min3d.core.Object3dContainer;
import min3d.core.Scene;
import min3d.interfaces.ISceneController;
import min3d.objectPrimitives.Box;
import min3d.objectPrimitives.Sphere;
import min3d.vos.Light;
import min3d.vos.LightType;
import min3d.vos.TextureVo;

/**
 * Acts as the min3d scene controller: initScene builds the objects, updateScene animates them, and
 * the handler and runnable getters supply empty hooks.
 */
public class PiramidMin3dActivity extends Activity implements ISceneController {
	
	/**
	 * Both handlers are created on the UI thread in onCreate and are only handed out through the
	 * getters.
	 */
	protected Handler _initSceneHander;
	protected Handler _updateSceneHander;
	
	Scene scene;
	
	Object3dContainer obj3Dfront;
	Object3dContainer obj3Dleft;
	Object3dContainer obj3Dback;
	Object3dContainer obj3Dright;
	Object3dContainer obj3DfrontInner;
	Object3dContainer obj3DleftInner;
	Object3dContainer obj3DbackInner;
	Object3dContainer obj3DrightInner;
	
	TextureVo textFront;
	TextureVo textLeft;
	TextureVo textBack;
	TextureVo textRight;
	
	Light _lightBlue;
	Object3dContainer _boxBlue;
	Light l1,l2,l3,l4;
	
	Object3dContainer object3D;
	
	PiramidObject objMetadata;
	ModelLoader loader;
	
	boolean backToHome ;
	
	MultiModelRenderer renderer;
	GLSurfaceView view;
	
	/**
	 * Holds the "text" extra; it becomes the sphere texture, the body of the shared message and
	 * the argument to the ad launcher.
	 */
	String text;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The ad launcher is told whether this activity is the root of its task.
		ActivityBroker.launchAd(this, text, isTaskRoot());
		finish();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
    	super.onCreate(savedInstanceState);
    	
    	// The intent must carry extras: a missing "model" or one that names no PiramidObject
    	// constant makes valueOf throw.
    	Bundle extras = getIntent().getExtras();
    	text = extras.getString("text");
    	
    	objMetadata = PiramidObject.valueOf(extras.getString("model"));
    	backToHome = extras.getBoolean("bth");
    	
    	// Requesting the window feature has to happen before setContentView below, or Android
    	// rejects it.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
    	// Hide the navigation bar.
    	getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    	
		_initSceneHander = new Handler();
		_updateSceneHander = new Handler();
    
        // Create a new root scene and a specialized renderer for it
        Shared.context(this);
        
        scene = new Scene(this);
        renderer = new MultiModelRenderer(scene);
        
        Shared.renderer(renderer);
        
        loader = new ModelLoader(this);   
        
        // Create a GLSurfaceView instance and set it
        // to use the renderer we've just made
        view = new MultiObjGLSurfaceView(this, renderer);
     	
     	setContentView( view );
     	view.requestFocus();
     	view.setFocusableInTouchMode(true);
     	// Continuous mode redraws every frame, so the rotation steps in updateScene keep advancing
     	// without explicit render requests.
     	view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
     	
     	( (MultiObjGLSurfaceView)view).setLeftGesture(new  IGesture(){
			@Override
			public void run() {
				// Only closes the activity, unlike the back button, which also launches an ad.
				PiramidMin3dActivity.this.finish();
			}			
		});
		
		( (MultiObjGLSurfaceView)view).setRightGesture(new  IGesture(){
			@Override
			public void run() {
				// The shared message pairs the displayed text with the user's preferred object
				// from AppEnv, not the model shown here; MessageHandler.send turns it into the
				// string handed to the share chooser.
				HolhoMessage message = new HolhoMessage();
				message.setMessage(PiramidMin3dActivity.this.text);
				String prefObjName = AppEnv.i(PiramidMin3dActivity.this.getApplicationContext())
				       							   .getPrefObjName(PiramidMin3dActivity.this.getApplicationContext());
				message.setPobj(PiramidObject.valueOf(prefObjName));
				
				String sMessage = MessageHandler.send(PiramidMin3dActivity.this.getApplicationContext(), message);
				
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_TEXT,sMessage);
				PiramidMin3dActivity.this.startActivity(Intent.createChooser(intent, "Share with"));
			}			
		});
		
		( (MultiObjGLSurfaceView)view).setUpGesture(new  IGesture(){
			@Override
			public void run() {
			}			
		});
		
		( (MultiObjGLSurfaceView)view).setDownGesture(new  IGesture(){
			@Override
			public void run() {
			}			
		});
		
		( (MultiObjGLSurfaceView)view).setZoomInGesture(new  IGesture(){
			@Override
			public void run() {
			}			
		});
		
		( (MultiObjGLSurfaceView)view).setZoomOutGesture(new  IGesture(){
			@Override
			public void run() {
			}			
		});
		
		((MultiObjGLSurfaceView)view).setSingleTouchEvent(new  IGesture(){
			@Override
			public void run() {
				
			}			
		});
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// The GL surface must follow the activity lifecycle so its render thread pauses and
    	// resumes with it.
    	view.onResume();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	view.onPause();
    }
    
    @Override
    public void initScene() {//-----------------------------------------------------------------------            
    	
		// A positional light plus a tiny 0.05 box; the box has normals and vertex colors off, so
		// it draws in its default color.
		_lightBlue = new Light();
		_lightBlue.ambient.setAll(0x88000011);
		_lightBlue.diffuse.setAll(0xffffffff);
		_lightBlue.type(LightType.POSITIONAL);
		scene.lights().add(_lightBlue);
		
		_boxBlue = new Box(0.05f, 0.05f, 0.05f);
		_boxBlue.normalsEnabled(false);
		_boxBlue.vertexColorsEnabled(false);
		
		_boxBlue.defaultColor().setAll(0xffffffff);
		
		scene.addChild(_boxBlue);
		
		//----------------------------------
		
		l1 = new Light();
		scene.lights().add(l1);
		l2 = new Light();
		scene.lights().add(l2);
		l3 = new Light();
		scene.lights().add(l3);
		l4 = new Light();
		scene.lights().add(l4);
		
		//--------------------------------------
		
		Bitmap texture = Utils.makeBitmapFromResourceId(this, R.drawable.earth);
		// The earth bitmap is registered under the id "jupiter", and the single TextureVo built
		// from that id is shared by all four inner models.
		Shared.textureManager().addTextureId(texture, "jupiter", false);					
		texture.recycle();
		
		TextureVo tex = new TextureVo("jupiter");
		
		TextTrasform ttr =  new TextTrasform(this);
		// Mirrored text texture shown on the rotating spheres
		Bitmap text = ttr.mirror(ttr.textToTexture(this.text , 512 , 48));
		Shared.textureManager().addTextureId(text, "text" ,true);	
		text.recycle();
		
		// Four separate TextureVo objects point at the same "text" texture, each using GL_ALPHA as
		// its environment parameter and repeating along U.
		textFront = new TextureVo("text");
		textFront.textureEnvs.get(0).param = GL10.GL_ALPHA;
		textFront.repeatU =true; 
		
		textRight = new TextureVo("text");
		textRight.textureEnvs.get(0).param = GL10.GL_ALPHA;
		textRight.repeatU =true;
		
		textBack = new TextureVo("text");
		textBack.textureEnvs.get(0).param = GL10.GL_ALPHA;
		textBack.repeatU =true;
		
		textLeft = new TextureVo("text");
		textLeft.textureEnvs.get(0).param = GL10.GL_ALPHA;
		textLeft.repeatU =true;
		
		//------------------------------
		
		obj3DfrontInner = AppEnv.i(this).getPiramidObjManager().createObject(objMetadata,false);
		
		obj3DfrontInner .position().x+=0;
		obj3DfrontInner .position().y+=-0.9f;
		
		obj3DfrontInner.rotation().y+=0;
		
		obj3DfrontInner.rotation().z-=180;
		
		// A sphere of radius 0.45 given the same position and rotation as its inner model, so the
		// text shell encloses it.
		obj3Dfront = new Sphere(0.45f,15,10);
		obj3Dfront .position().x+=0;
		obj3Dfront .position().y+=-0.9f;
		
		obj3Dfront.rotation().y+=0;
		
		obj3Dfront.rotation().z-=180;
		
		// Each object is registered with the renderer and also added as a scene child.
		renderer.addObject3D(obj3DfrontInner);
		renderer.addObject3D(obj3Dfront);
		scene.addChild(obj3DfrontInner);
		scene.addChild(obj3Dfront);
		
		obj3DfrontInner.textures().add(tex);
		obj3Dfront.textures().add(textFront);
		
		//-------------------------------
		
		obj3DleftInner = AppEnv.i(this).getPiramidObjManager().createObject(objMetadata,false);
		
		obj3DleftInner.position().x+=-0.9f;
		obj3DleftInner.position().y+=0;
		
		obj3DleftInner.rotation().y+=-180;
		
		obj3DleftInner.rotation().x+=270;
		// Left, back and right pairs get base rotation grades of -90, 180 and 90; the front pair
		// keeps the default.
		obj3DleftInner.setBaseRotationGrade(-90);
		
		obj3DleftInner.rotation().z+=270;
		
		obj3Dleft = new Sphere(0.45f,15,10);
		obj3Dleft.position().x+=-0.9f;
		obj3Dleft.position().y+=0;
		
		obj3Dleft.rotation().y+=-180;
		
		obj3Dleft.rotation().x+=270;
		obj3Dleft.setBaseRotationGrade(-90);
		
		obj3Dleft.rotation().z+=270;
		
		renderer.addObject3D(obj3DleftInner);
		scene.addChild(obj3DleftInner);
		
		renderer.addObject3D(obj3Dleft);
		scene.addChild(obj3Dleft);
		
		obj3DleftInner.textures().add(tex);
		// The left sphere takes textRight and the right sphere textLeft; all four reference the
		// same "text" texture, so the swap changes nothing on screen.
		obj3Dleft.textures().add(textRight);
		
		//-------------------------------
		
		obj3DbackInner = AppEnv.i(this).getPiramidObjManager().createObject(objMetadata,false);
		
		obj3DbackInner.position().x+=0;
		obj3DbackInner.position().y+=0.9f;
		
		obj3DbackInner.rotation().y+=180;
		obj3DbackInner.setBaseRotationGrade(180);
		
		obj3DbackInner.rotation().z+=0;
		
		obj3Dback= new Sphere(0.45f,15,10);
		obj3Dback.position().x+=0;
		obj3Dback.position().y+=0.9f;
		
		obj3Dback.rotation().y+=180;
		obj3Dback.setBaseRotationGrade(180);
		
		obj3Dback.rotation().z+=0;
		
		renderer.addObject3D(obj3DbackInner);
		scene.addChild(obj3DbackInner);
		
		renderer.addObject3D(obj3Dback);
		scene.addChild(obj3Dback);
		
		obj3DbackInner.textures().add(tex);
		obj3Dback.textures().add(textBack);
		
		//-------------------------------
		
		obj3DrightInner = AppEnv.i(this).getPiramidObjManager().createObject(objMetadata,false);
		
		obj3DrightInner.position().x+=0.9f;
		obj3DrightInner.position().y+=0;
		
		obj3DrightInner.rotation().y+=180;
		
		obj3DrightInner.rotation().x+=270;
		obj3DrightInner.setBaseRotationGrade(90);
		
		obj3DrightInner.rotation().z+=90;
		
		obj3Dright = new Sphere(0.45f,15,10);
		obj3Dright.position().x+=0.9f;
		obj3Dright.position().y+=0;
		
		obj3Dright.rotation().y+=180;
		
		obj3Dright.rotation().x+=270;
		obj3Dright.setBaseRotationGrade(90);
		
		obj3Dright.rotation().z+=90;
		
		renderer.addObject3D(obj3DrightInner);
		scene.addChild(obj3DrightInner);
		
		renderer.addObject3D(obj3Dright);
		scene.addChild(obj3Dright);
		
		obj3DrightInner.textures().add(tex);
		obj3Dright.textures().add(textLeft);
    }
    
    @Override
    public void updateScene() {//-----------------------------------------------------------------------    
    	// Each frame the inner models turn 0.5 degrees and the spheres 1 degree in the opposite
    	// direction, so after 360 frames a sphere has made one full turn and its model half a
    	// turn. Front and back spin about y; left and right spin about x.
    	obj3DfrontInner.rotation().y+=0.5f;
    	obj3Dfront.rotation().y-=1f;
    	
    	obj3DleftInner.rotation().x+=0.5f;
    	obj3Dleft.rotation().x-=1f;
    	
    	// The back pair uses the opposite signs from the front pair.
    	obj3DbackInner.rotation().y-=0.5f;
    	obj3Dback.rotation().y+=1f;
    	
    	obj3DrightInner.rotation().x-=0.5f;
    	obj3Dright.rotation().x+=1f ;
    	
    }

    /**
     * Both handler getters return the handlers made in onCreate.
     */
    @Override
    public Handler getInitSceneHandler() {//-----------------------------------------------------------------------
        return _initSceneHander;
    }
    
    
    @Override
    public Handler getUpdateSceneHandler() {//-----------------------------------------------------------------------
    	return _updateSceneHander;
    }
    
    /**
     * Empty runnables, so posting them to the handlers has no effect.
     */
    final Runnable _initSceneRunnable = new Runnable() {//-----------------------------------------------------------------------
    	@Override
    	public void run() {
    	}
    };
    
    @Override
    public Runnable getInitSceneRunnable() {//-----------------------------------------------------------------------
        return _initSceneRunnable;
    }
    
    
    final Runnable _updateSceneRunnable = new Runnable() {//-----------------------------------------------------------------------
        @Override
        public void run() {
        }
    };
    
    @Override
    public Runnable getUpdateSceneRunnable() {//-----------------------------------------------------------------------
        return _updateSceneRunnable;
    }
}
