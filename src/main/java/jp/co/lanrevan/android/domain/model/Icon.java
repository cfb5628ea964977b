/*
 * Holds one parsed icon with every attribute kept as the raw string, including size, position,
 * duration and offset, so any parsing into numbers is left to callers. The two gravity methods
 * turn the position keywords into android.view.Gravity flags, which can be OR-ed together for
 * layout.
 */
package jp.co.lanrevan.android.domain.model;

import android.view.Gravity;

/**
 * A VAST Icon. Its attributes are kept as read; the position attributes also give the gravity
 * the icon is laid out with.
 */
public class Icon {
    private String program;
    /**
     * Sizes are unparsed strings, and a missing attribute is null.
     */
    private String width;
    private String height;
    /**
     * Read by getHorizontalGravity and getVerticalGravity. A numeric value keeps its digits here
     * for any caller that needs the offset itself.
     */
    private String xPosition;
    private String yPosition;
    private String duration;
    private String offset;
    private String apiFramework;
    private String pxratio;
    private StaticResource staticResource;
    private String iFrameResource;
    private String htmlResource;
    private IconClicks iconClicks;
    private String iconViewTracking;

    public String getProgram() { return program; }
    public void setProgram(String program) { this.program = program; }
    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    public String getXPosition() { return xPosition; }
    public void setXPosition(String xPosition) { this.xPosition = xPosition; }
    public String getYPosition() { return yPosition; }
    public void setYPosition(String yPosition) { this.yPosition = yPosition; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getOffset() { return offset; }
    public void setOffset(String offset) { this.offset = offset; }
    public String getApiFramework() { return apiFramework; }
    public void setApiFramework(String apiFramework) { this.apiFramework = apiFramework; }
    public String getPxratio() { return pxratio; }
    public void setPxratio(String pxratio) { this.pxratio = pxratio; }
    public StaticResource getStaticResource() { return staticResource; }
    public void setStaticResource(StaticResource staticResource) { this.staticResource = staticResource; }
    public String getIFrameResource() { return iFrameResource; }
    public void setIFrameResource(String iFrameResource) { this.iFrameResource = iFrameResource; }
    public String getHtmlResource() { return htmlResource; }
    public void setHtmlResource(String htmlResource) { this.htmlResource = htmlResource; }
    public IconClicks getIconClicks() { return iconClicks; }
    public void setIconClicks(IconClicks iconClicks) { this.iconClicks = iconClicks; }
    public String getIconViewTracking() { return iconViewTracking; }
    public void setIconViewTracking(String iconViewTracking) { this.iconViewTracking = iconViewTracking; }

    /**
     * VAST xPosition: "left", "right" or a pixel offset from the left.
     */
    public int getHorizontalGravity() {
        // Only the exact lowercase string "right" gives RIGHT. "left", a number such as "12", null
        // or "Right" all give LEFT, so a pixel offset is laid out from the left edge and its
        // number is not applied here.
        return "right".equals(xPosition) ? Gravity.RIGHT : Gravity.LEFT;
    }

    /**
     * VAST yPosition: "top", "bottom" or a pixel offset from the top.
     */
    public int getVerticalGravity() {
        // Only "bottom" gives BOTTOM; "top", a number, null or any other text give TOP. For
        // example, xPosition "right" with yPosition "40" yields Gravity.RIGHT | Gravity.TOP.
        return "bottom".equals(yPosition) ? Gravity.BOTTOM : Gravity.TOP;
    }
}
