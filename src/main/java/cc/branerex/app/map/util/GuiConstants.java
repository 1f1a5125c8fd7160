/*
 * Collects the fixed drawing parameters for the map view: layer z indices, line thicknesses,
 * handle and selection sizes, texture file names, colors, area vertex limits and a reconnect wait.
 * Every value is a static constant set once when the class loads, and the private constructor
 * keeps the class from being instantiated. Each Color field is a single libGDX Color object shared
 * by every reader, so code that calls a setter on one changes it everywhere it is used.
 */
package cc.branerex.app.map.util;

import com.badlogic.gdx.graphics.Color;

/**
 * GUI constants.
 * <p>
 * NOTE Care has to be taken to update the {@link #MAX_Z_INDEX} field for each new Z_INDEX value.
 */
public class GuiConstants {

	/**
	 * Layers run from the bounding box at 0 up to the selection and handle layers at 14. The
	 * largest index used is 14, within MAX_Z_INDEX of 17, so a new layer above 17 also needs
	 * MAX_Z_INDEX raised.
	 */
	public static final int BOUNDING_BOX_Z_INDEX = 0;
	public static final int TILEMAP_BG_Z_INDEX = 1;
	public static final int SEEN_POLY_Z_INDEX = 2;
	public static final int NN_MAP_Z_INDEX = 3;

	public static final int CLEANING_GRID_Z_INDEX = 4;

    public static final int FEATURE_MAP_Z_INDEX = 5;

    public static final int TILE_MAP_Z_INDEX = 6;

    public static final int ROOMS_Z_INDEX = 7;



    public static final int TOPO_MAP_Z_INDEX = 8;
    public static final int AREAS_Z_INDEX = 9;
    public static final int TILE_MAP_OUTLINE_Z_INDEX = 10;

    /**
     * Both docking pose layers use 11, so these constants set no order between them. The same
     * holds for the pairs at 12 and 13 and for the four layers at 14.
     */
    public static final int EDIT_DOCKING_POSE_Z_INDEX = 11;
    public static final int DOCKING_POSE_Z_INDEX = 11;

    public static final int ROB_POSE_Z_INDEX = 12;

    public static final int EDIT_AREAS_Z_INDEX = 12;

    public static final int ROOM_NAME_Z_INDEX = 13;

    public static final int AREA_NAME_Z_INDEX = 13;

    public static final int SPOT_SELECTION_Z_INDEX = 14;

	public static final int SPLIT_SELECTION_Z_INDEX = 14;
	public static final int SPLIT_HANDLE_Z_INDEX = 14;

	public static final int EDIT_HANDLE_Z_INDEX = 14;


	/**
	 * The maximum Z index used.<br>
	 * Must be at least as high as the largest of the Z_INDEX constants and
	 * obviously needs to be updated each time a new Z_INDEX constant is used.
	 */
	public static final int MAX_Z_INDEX = 17;

    private static final float BASE_THICKNESS = 3.0f;
    /**
     * TOPOMAP_THICKNESS equals DEFAULT_LINE_WIDTH at 3, and TILEMAP_THICKNESS matches
     * TILEMAP_OUTLINE_BORDER_WIDTH at 9.
     */
    public static final float FEATURES_THICKNESS = 6.0f;
    public static final float NN_THICKNESS = 1.5f;
    public static final float TILEMAP_THICKNESS = 9.0f;
    public static final float TOPOMAP_THICKNESS = 3.0f;

    public static final float DEFAULT_LINE_WIDTH = 3F;
    public static final float HUD_FONT_SIZE = 1.0f;

    /**
     * Touch colliders are larger than the drawn handles. HANDLE_TOUCH_COLLIDER_SIZE and this value
     * are both 90, against 30 for the vertex and center handle visuals and 20 for the edge handle
     * visual.
     */
    public static final float CENTER_HANDLE_COLLIDER_SIZE = 90f;
	public static final String SPLIT_CENTER_HANDLE_TEXTURE_PATH = "ic_split_move.png";
	public static final String SPLIT_CENTER_HANDLE_INVALID_TEXTURE_PATH = "ic_split_move_invalid.png";
	public static final float SPLIT_CENTER_HANDLE_SCALE_FACTOR = 0.7f;


    public static final float ROBOT_DIAMETER = 34;
    public static final float DOCK_WIDTH = 5;
    public static final float DOCK_HEIGHT = 15;



    public static final float ROBOT_DEFAULT_ALPHA = 1.0f;

    /**
     * sample width and height of the working area.
     */
    public static final int DEFAULT_AREA_WIDTH = 300;
    public static final int DEFAULT_AREA_HEIGHT = 300;
    public static final int EDGE_HANDLE_VISUAL_SIZE = 20;
	public static final int VERTEX_HANDLE_VISUAL_SIZE = 30;

	public static final int HANDLE_TOUCH_COLLIDER_SIZE = 90;

    public static final int CENTER_HANDLE_VISUAL_SIZE = 30;

    public static final float MESSAGE_SCALE = 1.0f;




    /**
     * Default selection texture diameter.
     */
    public static final float DEFAULT_SPOT_SELECTION_DIAMETER = 150F;

    /**
     * Default selection texture diameter.
     */
    public static final float DEFAULT_TARGET_POINT_SELECTION_DIAMETER = 150F;

    /** Color definitions */

    public static final float CLEAR_COLOR_GREEN = 0xD4 / 255f;
    /**
     * Each clear channel is a byte value scaled into the 0 to 1 float range, e.g. 0xD6 / 255f ≈
     * 0.839. CLEAR_COLOR uses the same 0xD4 as the green channel, about 0.831.
     */
    public static final float CLEAR_COLOR_BLUE = 0xD6 / 255f;
    public static final float CLEAR_COLOR = 0xD4 / 255f;
    /**
     * libGDX reads an int color as RGBA8888, so the last two hex digits are alpha. FF is opaque,
     * 00 fully transparent, and values such as 80 or 59 are partly see-through.
     */
    public static final Color SEEN_POLY_FILL_COLOR = new Color(0xFFFFFFFF);

    public static final Color FEATURES_COLOR = new Color(0xB5B6B9FF);
    public static final Color FEATURES_COLOR_EXPLORE = new Color(0xB5B6B9FF);
    public static final Color NN_COLOR = new Color(0x4C4C4D59);

    public static final Color TILEMAP_COLOR_MAIN = new Color(0x4C4C4DFF);
    /**
     * Same value as NN_COLOR but built as a separate Color object, so a setter on one leaves the
     * other unchanged.
     */
    public static final Color TILEMAP_COLOR_EDIT_MAP = new Color(0x4C4C4D59);
    public static final Color TILEMAP_BG_COLOR = new Color(0xB5B6B9FF);
    public static final Color TILEMAP_OUTLINE_COLOR = new Color(0x6D6D6DFF);
    public static final float TILEMAP_OUTLINE_BORDER_WIDTH = 9.0f;

    public static final Color TOPOMAP_COLOR_MAIN = new Color(0xFFFFFFFF);

    public static final Color AREA_OUTLINE_COLOR = new Color(0xDADAE0FF);
    public static final Color AREA_OUTLINE_COLOR_SELECTED = new Color(0x0084CAFF);
    public static final Color AREA_FILL_COLOR = new Color(0xDADAE080);
    public static final Color AREA_FILL_COLOR_SELECTED = new Color(0x0084CACC);
    /**
     * The carpet selection colors repeat AREA_OUTLINE_COLOR_SELECTED and AREA_FILL_COLOR_SELECTED
     * value for value, yet they are distinct objects that can be changed independently.
     */
    public static final Color AREA_OUTLINE_COLOR_CARPET_SELECTED = new Color(0x0084CAFF);
    public static final Color AREA_FILL_COLOR_CARPET_SELECTED = new Color(0x0084CACC);
    public static final Color AREA_OUTLINE_COLOR_CARPET = new Color(0xECDFDB80);
    public static final Color AREA_FILL_COLOR_CARPET = new Color(0xECDFDB80);
    public static final Color AREA_OUTLINE_COLOR_NOGO = new Color(0xE8602DFF);
    public static final Color AREA_OUTLINE_COLOR_NOGO_SELECTED = new Color(0xE8602DFF);
    public static final Color AREA_FILL_COLOR_NOGO = new Color(0xE8602D80);
    public static final Color AREA_FILL_COLOR_NOGO_SELECTED = new Color(0xE8602D80);
    public static final float AREA_OUTLINE_WIDTH = 4.5f;
    public static final float AREA_OUTLINE_WIDTH_SELECTED = 4.5f;
    public static final float AREA_NAME_SCALE = 0.75f;

    public static final Color ROOM_OUTLINE_COLOR_MAIN = new Color(0x6D6D6DFF);
    /**
     * This selected-room outline color has an alpha byte of 00, so it is fully transparent.
     * ROOM_FILL_COLOR and ROOM_EDIT_FILL_COLOR also end in 00.
     */
    public static final Color ROOM_OUTLINE_COLOR_SELECTED = new Color(0xB0C2CC00);
    public static final Color ROOM_FILL_COLOR = new Color(0xFFFFFF00);
    public static final Color ROOM_SELECTED_FILL_COLOR = new Color(0x0084CACC);
    public static final Color ROOM_EDIT_FILL_COLOR = new Color(0xFFFFFF00);
    public static final Color ROOM_EDIT_FILL_COLOR_SELECTED = new Color(0x0084CACC);

    public static final Color ROOM_MERGEBLE_FILL_COLOR = new Color(0x0084CA33);
    public static final Color ROOM_UNMERGEBLE_FILL_COLOR = new Color(0xD4D4D6B3);

    public static final Color ROOM_OUTLINE_COLOR_INACTIVE = new Color(0x6D6D6DCC);
    public static final Color ROOM_SPLIT_COLOR = new Color(0x0084CA66);
	public static final Color SPLIT_LINE_INVALID_COLOR = new Color(0xE8602DFF);
	public static final Color SPLIT_LINE_VALID_COLOR = new Color(0x0084CAFF);

    public static final Color GRID_MAP_BACKGROUND_COLOR = Color.WHITE;
    public static final Color OVERLAY_COLOR = new Color(0xC6C6CBBF);

    public static final Color HUD_FONT_COLOR = Color.BLACK;

    /**
     * Built from float components in the 0 to 1 range rather than a packed int. The last argument,
     * 0.3, is alpha.
     */
    public static final Color SPOT_COLOR = new Color(0.5f, 0.0f, 0.5f, 0.3f);

    /**
     * Unlike the texture names, which are bare file names, the font face carries a folder prefix
     * and no extension.
     */
    public static final String HUD_FONT_FACE = "fonts/Courier";
    public static final float HUD_MARGIN_BOTTOM = 400.0f;
    public static final float HUD_MARGIN_LEFT = 20.0f;
    public static final float HUD_MARGIN_TOP = 100.0f;
    public static final String GRID_MAP_TEXTURE_PATH = "ic_cleaning.png";
    public static final String DOCKING_TEXTURE_PATH = "ic_map_docking.png";
    public static final String ROBOT_TEXTURE_PATH = "ic_map_robot.png";

    public static final String SPOT_SELECTION_TEXTURE_PATH = "ic_spot.png";

	public static final String TARGET_POINT_SELECTION_TEXTURE_PATH = "ic_goto_pos.png";

    /** Handles */

    /**
     * The color used for the active handle.
     */
    public static final Color ACTIVE_HANDLE_COLOR = Color.ORANGE;

	public static final Color VERTEX_HANDLE_COLOR_TO_BE_CLEANED = new Color(0x0084CAFF);

	/**
	 * This field aliases the vertex handle Color instead of copying it, so the vertex, edge and
	 * center handles share one object and a setter call through any of them changes all three. The
	 * no-go chain below shares one object in the same way.
	 */
	public static final Color EDGE_HANDLE_COLOR_TO_BE_CLEANED = VERTEX_HANDLE_COLOR_TO_BE_CLEANED;

	public static final Color CENTER_HANDLE_COLOR_TO_BE_CLEANED = EDGE_HANDLE_COLOR_TO_BE_CLEANED;

	public static final Color VERTEX_HANDLE_COLOR_NO_GO = new Color(0xE8602DFF);

	public static final Color EDGE_HANDLE_COLOR_NO_GO = VERTEX_HANDLE_COLOR_NO_GO;

	public static final Color CENTER_HANDLE_COLOR_NO_GO = EDGE_HANDLE_COLOR_NO_GO;


    //Limits of area vertex
    public static final int MAX_NUMBER_AREA_POINTS = 8;

    /**
     * An area polygon may have between MIN_NUMBER_AREA_POINTS (3) and MAX_NUMBER_AREA_POINTS (8)
     * vertices. This triangulation threshold of 6 lies inside that range.
     */
    public static final int MIN_NUMBER_OF_POINTS_FOR_TRIANGULATION = 6;

    public static final int MIN_NUMBER_AREA_POINTS = 3;

    public static final float MESSAGE_BACKGROUND_CORNER_RADIUS = 8.0f;

    public static final int MESSAGE_PADDING_HORIZONTAL = 10;

    public static final int MESSAGE_PADDING_VERTICAL = 5;

    public static final float MESSAGE_OFFSET_VERTICAL = 25.5f;

    /**
     * Stored in whole seconds as a long, so 5 becomes 5000 when converted to milliseconds.
     */
    public static final long AUTO_RECONNECT_WAIT_TIME_SECONDS = 5;

    private GuiConstants() {
        // utility
    }
}
