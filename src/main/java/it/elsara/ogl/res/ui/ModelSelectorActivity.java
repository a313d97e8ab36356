/*
 * Lets the user pick a 3D model file from a folder and hands its file name back to the calling
 * activity. onCreate reads the folder from the "ModelFolder" extra, initModel turns the folder
 * listing into Model entries, and ModelDataAdapter shows each entry as a row with name, format and
 * icon. A tap puts the chosen entry's file name in the "file" extra, sets RESULT_OK and finishes,
 * so callers should start this activity for a result.
 */
package it.elsara.ogl.res.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import it.elsara.ogl.engine.R;
import it.elsara.ogl.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import min3d.parser.Parser;

public class ModelSelectorActivity extends Activity {

	private ListView mListView;
	/**
	 * Built by initModel and handed by reference to the adapter, so both work on the same list.
	 */
	private List<Model> mModel;
	private ModelDataAdapter mModelAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_model_selector);
		mListView = (ListView)this.findViewById(R.id.listview_lstItems);
		
		// Must run before the adapter is built, because the adapter keeps the list that this call
		// fills.
		initModel(getIntent().getStringExtra("ModelFolder"));
		mModelAdapter = new ModelDataAdapter(mModel);
		
		mListView.setAdapter(mModelAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Rows map one-to-one onto the list, so the clicked position indexes mModel
				// directly.
				Model item = (Model)mModelAdapter.getItem(position);
				Toast.makeText(getApplicationContext(), "Open -> "+ item.getFilename(), Toast.LENGTH_SHORT).show();
				Intent sendData = new Intent();
				sendData.putExtra("file",item.getFilename());
				// The extra holds the file name with its extension, not the display name.
				setResult(RESULT_OK,sendData);
				finish();
			}
		});
	}
	
	private void initModel(String modelFolder) {		
		mModel = new ArrayList<Model>();
		// Rows appear in the order FileUtil returns the files.
		File[] resources = FileUtil.getExtResFileList(getApplicationContext(), modelFolder);
		for(File file : resources){
			String fileName = file.getName();
			// This local shadows the list field, which is why the adds below go through
			// this.mModel.
			Model mModel;
			// Only all-lower-case or all-upper-case extensions match, so "cube.Obj" gets no row,
			// while "cube.obj" becomes a row named "cube" of type OBJ. replace removes every
			// occurrence of the extension text, not only the trailing one.
			if(fileName.endsWith(".obj")){
				mModel = new Model(fileName.replace(".obj", ""), Parser.Type.OBJ);
				mModel.setFilename(file.getName());
				this.mModel.add(mModel);
			}
			if(fileName.endsWith(".3ds")){
				mModel = new Model(fileName.replace(".3ds", ""), Parser.Type.MAX_3DS);
				mModel.setFilename(file.getName());
				this.mModel.add(mModel);
			}
			if(fileName.endsWith(".OBJ")){
				mModel = new Model(fileName.replace(".OBJ", ""), Parser.Type.OBJ);
				mModel.setFilename(file.getName());
				this.mModel.add(mModel);
			}
			if(fileName.endsWith(".3DS")){
				mModel = new Model(fileName.replace(".3DS", ""), Parser.Type.MAX_3DS);
				mModel.setFilename(file.getName());
				this.mModel.add(mModel);
			}
		}
	}
	
	
	private static class Model {
		String modelName;
		Parser.Type type;
		private String filename;
		
		public String getModelName() {
			return modelName;
		}
		public void setModelName(String modelName) {
			this.modelName = modelName;
		}
		public Parser.Type getType() {
			return type;
		}
		public void setType(Parser.Type type) {
			this.type = type;
		}
		public Model(String modelName,Parser.Type type) {
			super();
			this.modelName = modelName;
			this.type = type;
		}
		public String getFilename() {
			return filename;
		}
		public void setFilename(String filename) {
			this.filename = filename;
		}
		
	}
	
	
	
	/**
	 * An inner class so it can reach the activity's context for the inflater and the icon
	 * drawables.
	 */
	private class ModelDataAdapter extends BaseAdapter {

		LayoutInflater mInflater;
		private List<Model> mData;

		public ModelDataAdapter(List<Model> data) {
			this.mData = data;
			mInflater = LayoutInflater.from(getBaseContext());
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the row position, the same index getItem uses.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Placeholder placeholder = null;

			// Reuses recycled rows: a new row stores its child views in a Placeholder tag, so
			// later calls skip findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.model_selector_item, null);
				placeholder = new Placeholder();

				placeholder.txtModelName = (TextView) convertView
						.findViewById(R.id.listview_lblModelName);

				placeholder.txtTypeName = (TextView) convertView
						.findViewById(R.id.listview_lblModelType);
				
				placeholder.imgPortrait = (ImageView) convertView
						.findViewById(R.id.listview_imgModel);

				convertView.setTag(placeholder);
			} else {
				placeholder = (Placeholder) convertView.getTag();
			}

			Model item = (Model) getItem(position);

			placeholder.txtModelName.setText(item.getModelName());
			// The format label is the enum constant's name, for example "MAX_3DS".
			placeholder.txtTypeName.setText(item.getType().name());
			
			Drawable imgPorDraw;

			// Any type other than MAX_3DS falls back to the OBJ icon.
			switch (item.getType()) {
			case MAX_3DS:
				imgPorDraw = getApplicationContext().getResources()
						.getDrawable(R.drawable.max3ds);
				break;

			case OBJ:
			default:
				imgPorDraw = getApplicationContext().getResources()
						.getDrawable(R.drawable.obj);
				break;
			}
			placeholder.imgPortrait.setImageDrawable(imgPorDraw);

			return convertView;
		}

		private class Placeholder {

			TextView txtModelName;
			TextView txtTypeName;
			ImageView imgPortrait;
		}

	}

}
