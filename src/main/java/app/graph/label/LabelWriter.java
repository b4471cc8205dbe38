package app.graph.label;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;

import app.graph.GraphLoader;
import app.graph.ui.LabelModel;
import app.util.ErrorLog;
import app.util.ValueSerializer;

/**
 * A writer to write out labels to an xml document.
 */
public class LabelWriter implements ObjectWriter
{
	/**
	 * A label with null or empty text writes nothing at all, not even style or user data.
	 */
	public void write(Object object, WriterContext context) throws IOException
	{
		LabelModel label = (LabelModel)object;
		if(label.getText()==null)//don't bother writing an empty label
			return;
		if(label.getText().equals(""))
			return;
		context.writeAttribute("text",label.getText());
		if(label.getOutline()!=null)
			context.writeAttribute("outline",GraphLoader.encodeColor(label.getOutline()));
		if(label.getFill()!=null)
			context.writeAttribute("fill",GraphLoader.encodeColor(label.getFill()));
		// Black text is treated as the default and omitted.
		if(label.getTextColor()!=null&&!label.getTextColor().equals(Color.black))
			context.writeAttribute("color",GraphLoader.encodeColor(label.getTextColor()));
		// Font size and font name are always written.
		context.writeValue("fontSize",label.getFontSize());
		if(label.getFontStyle()!=Font.PLAIN)//write non plain fonts
			context.writeAttribute("fontStyle",fontStyleName(label.getFontStyle()));
		context.writeAttribute("fontName",label.getFontName());
		// Alignment 1 is center, matching alignmentName where 0 is left, 2 right and anything else
		// center.
		if(label.getAlignment()!=1) //only write non center labels
			context.writeAttribute("alignment",alignmentName(label.getAlignment()));
		if(label.getRotationAngle()!=0)//only write non-zero angles
			context.writeValue("rotationAngle",label.getRotationAngle());
		if(label.getConfiguration()!=null&&!"default".equals(label.getConfiguration()))//only write non-default configs
			context.writeAttribute("configuration",label.getConfiguration());
		// Content size is written whenever a configuration is set, "default" included, or when the
		// policy is 4.
		if(label.getConfiguration()!=null||label.getAutoSizePolicy()==4)
		{//if we have a preferred size...
			context.writeValue("contentWidth",label.getContentWidth());
			context.writeValue("contentHeight",label.getContentHeight());
		}
		if(label.getAutoSizePolicy()!=0)//only write non-default policies
			context.writeAttribute("autoSizePolicy",EdgeWriter.autoSizePolicyName(label.getAutoSizePolicy()));
		//write user data if available
		Object userdata = label.getUserData();
		if(userdata!=null)
		{
			try
			{
				// Serializing first means a failure writes neither userdataclass nor userdata; the
				// error is logged and writing goes on.
				String value = ValueSerializer.getInstance().serialize(userdata,userdata.getClass());
				context.writeAttribute("userdataclass",encodeString(userdata.getClass().getName()));
				context.writeAttribute("userdata",value);
			}catch(Exception ex)
			{
				ErrorLog.log("Could not write userdata "+userdata+" "+ex);
			}
		}
		//only write this if the text is really underlined
		if(label.isUnderlineText())
			context.writeValue("underlineText",true);
		if(!label.isVisible())
			context.writeValue("visible",false);
	}
	
	protected String encodeString( String value ) 
	{
		return ClassResolver.encode( value );
	}

    /**
	 * returns the string representation of a given fontStyle.
	 */
	public static String fontStyleName(int fontStyle)
	{
		// Unknown style values fall back to "plain".
		switch(fontStyle)
		{
			case java.awt.Font.PLAIN: return "plain";
			case java.awt.Font.BOLD: return "bold";
			case java.awt.Font.ITALIC: return "italic";
			case java.awt.Font.ITALIC|java.awt.Font.BOLD: return "bolditalic";
			default: return "plain";
		}

	}
	
	/**
	 * returns the string representation of a given alignment.
	 */
	public static String alignmentName(byte align)
	{
		switch(align)
		{
			case 0: return "left";
			case 2: return "right";
			default: return "center";
		}

	}
}
