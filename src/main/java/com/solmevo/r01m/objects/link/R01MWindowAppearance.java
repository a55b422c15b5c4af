/*
 * Holds how a link's target window is opened: whether a new window is used, an opening-mode code,
 * size, position, bar flags and a window name. loadToJson writes all fourteen fields under fixed
 * keys and loadFromJson reads the same keys back, so a round trip restores every field. The
 * setNewWindow... helpers apply preset groups of values over the current state and leave the other
 * fields as they were.
 */
package com.solmevo.r01m.objects.link;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class R01MWindowAppearance implements Serializable{

	private static final long serialVersionUID = 5828844380339964547L;

	/**
	 * Opening-mode codes stored in predefType. The preset helpers use codes 1 and 2, and a new
	 * instance starts with 4.
	 */
	public static final  int CENTER_OPENING_MODE = 1;

	public static final  int MAXIMIZED_OPENING_MODE = 2;

	public static final  int PERSONALIZED_OPENING_MODE = 3;
	
	public static final int SIMPLE_OPENING_MODE = 4; 
	
	public static final int DEFAULT_PREDEF_TYPE = SIMPLE_OPENING_MODE;
	
	/**
	 * The default size is 800 by 600, the same size setNewWindowConfigurationCenterMode sets.
	 */
	public static final int DEFAULT_WIDTH = 800;
	
	public static final int DEFAULT_HEIGHT = 600;
	
	private static final int DEFAULT_X = 0;
	
	private static final int DEFAULT_Y = 0;	


	private boolean newWindow = false;
	
	private int predefType = DEFAULT_PREDEF_TYPE; 
  
  
	private int width = DEFAULT_WIDTH;
	
	private int height = DEFAULT_HEIGHT;
	
	/**
	 * Upper-case field names with getX/getY accessors; in JSON they map to lower-case "x" and "y".
	 */
	private int X = DEFAULT_X;
	
	private int Y = DEFAULT_Y;


	private boolean openWindowIcon = false;

	private boolean locationBar = false;
	
	private boolean menuBar = false;
	
	private boolean stateBar = false;
	
	private boolean toolBar = false;
	
	private boolean scrollBar = true;
	
	private boolean resizable = false;
	
	private String windowName = "";

	
	public R01MWindowAppearance(){
		super();
	}
	
	/**
	 * Parameter order is width, height, then x, y; values are stored as given without range
	 * checks.
	 */
	public R01MWindowAppearance(boolean theNewWindow,
  								int thePredefType, 
								int theWidth,
								int theHeigth,
								int theX, 
								int theY,
								boolean theOpenWindowIcon,
								boolean theLocationBar,
								boolean theMenuBar,
								boolean theStateBar,
								boolean theToolBar,
								boolean theScrollBar,
								boolean theResizable,
								String theWindowName){
		
		super();
		
		newWindow  = theNewWindow;
		predefType = thePredefType;
		width = theWidth;
		height = theHeigth;
		X = theX;
		Y = theY;
		openWindowIcon = theOpenWindowIcon;
		locationBar = theLocationBar;
		menuBar = theMenuBar;
		stateBar = theStateBar;
		toolBar = theToolBar;
		scrollBar = theScrollBar;
		resizable = theResizable;
		windowName = theWindowName;
		
	}
	
	/**
	 * A null argument changes nothing. The five int fields fall back to their defaults when absent
	 * or unreadable, but every boolean key and "windowName" is required. A missing required key
	 * throws JSONException, and fields assigned before it keep their new values. For example, JSON
	 * lacking only "toolBar" throws after scrollBar is set, leaving toolBar, resizable and
	 * windowName as they were.
	 */
	public void loadFromJson(JSONObject jWindowAppearence) throws JSONException{
		if (jWindowAppearence != null){
			this.newWindow = jWindowAppearence.getBoolean("newWindow");
			this.predefType = loadJSONIntItem("predefType",DEFAULT_PREDEF_TYPE,jWindowAppearence); 
			this.width = loadJSONIntItem("width",DEFAULT_WIDTH,jWindowAppearence);
			this.height = loadJSONIntItem("height",DEFAULT_HEIGHT,jWindowAppearence);
			this.X = loadJSONIntItem("x",DEFAULT_X,jWindowAppearence);
			this.Y = loadJSONIntItem("y",DEFAULT_Y,jWindowAppearence);
			this.openWindowIcon = jWindowAppearence.getBoolean("openWindowIcon");
			this.locationBar = jWindowAppearence.getBoolean("locationBar");
			this.menuBar = jWindowAppearence.getBoolean("menuBar");
			this.stateBar = jWindowAppearence.getBoolean("stateBar");
			this.scrollBar = jWindowAppearence.getBoolean("scrollBar");
			this.toolBar = jWindowAppearence.getBoolean("toolBar");
			this.resizable = jWindowAppearence.getBoolean("resizable");	
			this.windowName = jWindowAppearence.getString("windowName");
		}
		
	}
	
	/**
	 * Emits all fourteen keys, using the same names loadFromJson expects.
	 */
	public JSONObject loadToJson() throws JSONException{
		JSONObject jObject = new JSONObject();
		jObject.put("newWindow", this.newWindow);
		jObject.put("predefType", this.predefType);
		jObject.put("width", this.width);
		jObject.put("height", this.height);
		jObject.put("x", this.X);
		jObject.put("y", this.Y);
		jObject.put("openWindowIcon", this.openWindowIcon);
		jObject.put("locationBar", this.locationBar);
		jObject.put("menuBar", this.menuBar);
		jObject.put("stateBar", this.stateBar);
		jObject.put("scrollBar", this.scrollBar);
		jObject.put("toolBar", this.toolBar);
		jObject.put("resizable", this.resizable);
		jObject.put("windowName", this.windowName);
		
		return jObject;
	}

	public boolean isNewWindow() {
		return this.newWindow;
	}

	public void setNewWindow(boolean theNewWindow) {
		this.newWindow = theNewWindow;
	}

	public int getPredefType() {
		return this.predefType;
	}

	public void setPredefType(int thePredefType) {
		this.predefType = thePredefType;
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int theWidth) {
		this.width = theWidth;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int theHeigth) {
		this.height = theHeigth;
	}

	public int getX() {
		return this.X;
	}

	public void setX(int theX) {
		this.X = theX;
	}

	public int getY() {
		return this.Y;
	}

	public void setY(int theY) {
		this.Y = theY;
	}

	public boolean isOpenWindowIcon() {
		return this.openWindowIcon;
	}

	public void setOpenWindowIcon(boolean theOpenWindowIcon) {
		this.openWindowIcon = theOpenWindowIcon;
	}

	public boolean isLocationBar() {
		return this.locationBar;
	}

	public void setLocationBar(boolean theLocationBar) {
		this.locationBar = theLocationBar;
	}

	public boolean isMenuBar() {
		return this.menuBar;
	}

	public void setMenuBar(boolean theMenuBar) {
		this.menuBar = theMenuBar;
	}

	public boolean isStateBar() {
		return this.stateBar;
	}

	public void setStateBar(boolean theStateBar) {
		this.stateBar = theStateBar;
	}

	public boolean isToolBar() {
		return this.toolBar;
	}

	public void setToolBar(boolean theToolBar) {
		this.toolBar = theToolBar;
	}

	public boolean isScrollBar() {
		return this.scrollBar;
	}

	public void setScrollBar(boolean theScrollBar) {
		this.scrollBar = theScrollBar;
	}

	public boolean isResizable() {
		return this.resizable;
	}

	public void setResizable(boolean theResizable) {
		this.resizable = theResizable;
	}

	public String getWindowName() {
		return this.windowName;
	}

	public void setWindowName(String theWindowName) {
		this.windowName = theWindowName;
	}
	
	/**
	 * Preset for a centred new window: mode 1, 800 by 600, with scroll bar and resizing on.
	 * Position, the other bar flags, openWindowIcon and windowName are left unchanged.
	 */
	public void setNewWindowConfigurationCenterMode (){
		this.predefType = CENTER_OPENING_MODE;
		this.newWindow = true;
		this.height = 600;
		this.width = 800;
		this.scrollBar = true;		
		this.resizable = true;
	}
	
	/**
	 * Same as the centred preset, but with mode 2 and without touching width and height.
	 */
	public void setNewWindowConfigurationMaximizadMode (){
		this.predefType = MAXIMIZED_OPENING_MODE;
		this.newWindow = true;
		this.scrollBar = true;
		this.resizable = true;
	}
	
	/**
	 * Turns on all five bar flags and resizing but sets neither predefType nor newWindow, so the
	 * mode code and newWindow keep whatever values they had.
	 */
	public void setNewWindowDefaultPersonalicedModeOptions(){
		this.locationBar = true;
		this.menuBar = true;
		this.stateBar = true;
		this.scrollBar = true;
		this.toolBar = true;
		this.resizable = true;
	}
	
	// Falls back to the default when the key is missing or not an int
	private int loadJSONIntItem(String key,int defaultValue,JSONObject jWindowAppearence){
		int result;
		try{
			// For example, {"width": "wide"} makes getInt throw, so width becomes 800.
			result = jWindowAppearence.getInt(key);
			return result;
		}catch(JSONException ex){
			return defaultValue;
		}
	}
	
}
