package it.elsara.ogl.res;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import it.elsara.ogl.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Resources read from files in an external-storage folder. An id is the file's position in the
 * folder listing counted from 1, not a generated resource id; 0 means no such file.
 */
public class ExtStoreResource extends Resources {
	File [] resources;
	/** hashmap used to search the id of the resource passed as string */
	Map<String,Integer> resourcesId;
	private String extStoreDir ;
	private Context ctx;
	
	public ExtStoreResource(AssetManager assets, DisplayMetrics metrics,
			Configuration config, Context ctx) {
		super(assets, metrics, config);
		this.ctx = ctx;
	}

	@Override
	public InputStream openRawResource(int id) throws NotFoundException {
		// Valid ids come from getIdentifier, after setExtStoreDir has filled resources.
		File file = id > 0 && id <= resources.length ? resources[id-1] : null;
		if (file == null) {
			throw new NotFoundException("no resource with id:"+id);
		}
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw new NotFoundException(file.getName());
		}
	}
	
	@Override
	public int getIdentifier(String name, String defType, String defPackage) {
		String fileName;
		int index;
		if(name.contains("/")){
			index = name.lastIndexOf("/");
			fileName = name.substring(index+1);	
		}else {
			fileName = name;
		}
		if(name.contains("\\")){
			index = name.lastIndexOf("\\");
			fileName = name.substring(index+1);
		}
		
		fileName = fileName.replace("_mtl", ".mtl");
		Log.i(getClass().getName(), "loading "+fileName);
		
		// Keys are stored in lower case, so matching ignores case. A name that is not in the listing
		// from the last setExtStoreDir call gives 0.
		Integer id = resourcesId.get(fileName.toLowerCase());
		return id == null ? 0 : id.intValue();
	}

	public static ExtStoreResource getInstance(Context ctx){
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		Configuration config = ctx.getResources().getConfiguration();
		// extStoreDir is still unset here, so setExtStoreDir must be called before any lookup.
		return new ExtStoreResource(ctx.getAssets(), metrics,config, ctx);
	}
	
	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setExtStoreDir(String extStoreDir) {
		this.extStoreDir = extStoreDir;
		initResource();
	}

	/**
	 * Rebuilt on every setExtStoreDir call. If two file names differ only in case, the later index
	 * wins.
	 */
	private void initResource(){
		resourcesId = new HashMap<String, Integer>();
		resources = FileUtil.getExtResFileList(ctx,extStoreDir);
		for(int i=0;i<resources.length;i++){
			this.resourcesId.put(resources[i].getName().toLowerCase(),i+1);
		}
	}
}
