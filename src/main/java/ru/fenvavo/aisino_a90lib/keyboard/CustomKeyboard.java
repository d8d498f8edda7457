/*
 * Draws a PIN-entry pad as one custom view: a title line, an optional amount line, a row of PIN
 * boxes and a 3-by-4 key grid whose digits are shuffled once per instance. Each constructor runs
 * init, which sets up the shuffled digit order, the paint and the delete bitmap. onSizeChanged
 * then lays out every rectangle from the current width, keyLen and display flags, and onDraw
 * paints from those rectangles plus inputCount. Touch releases are mapped to keys, appended to or
 * trimmed from the typed buffer, and reported to the listener, with key 12 publishing the PIN
 * through onEnter. Changes to the display flags affect layout only at the next onSizeChanged.
 */
package ru.fenvavo.aisino_a90lib.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmerio.page.widget.body.custom.IKeyBoard;
import com.melmerio.page.widget.body.custom.OnKeyBoardClickListener;
import com.melmerio.utils.CommonConvert;

import java.security.SecureRandom;

/**
 * Класс по созданию пользовательского виртуального PIN-пада
 */
public class CustomKeyboard extends View implements IKeyBoard
{
	/**
	 * Because these are static, every instance shares them; when either is nonzero, onMeasure
	 * replaces the measured size with both values.
	 */
	private static int BWScreenWidth;
	private static int BWScreenHeight;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    // Setting only one of the two still forces both, so the other becomes a measured size of
	    // 0.
	    if(BWScreenWidth !=0 || BWScreenHeight !=0){
	      setMeasuredDimension(BWScreenWidth, BWScreenHeight);
	 }
	}
	/**
	 * 设置屏幕宽高
	 * @param width
	 * @param height
	 */
	public void setWidthHeight(int width,int height){
		BWScreenWidth = width;
		BWScreenHeight = height;
	}
	/**
	 * Twelve key rectangles in row-major order: index i is column i % 3 and row i / 3, and the
	 * touch codes are these indices plus one.
	 */
	private RectF[] keyRectFs;
	/**
	 * Filled only when dispPwdBox is true at layout time, and onDraw reads it only under the same
	 * flag.
	 */
	private RectF[] keyIn;//输入密码框
	private RectF textRectFs;
	private RectF amountRectFs;//金额
	private int white;
	private int gray;
	private int black;
	private float height;//键盘区域的高度
	private float width;
	private int textSize;
	private int textMsgSize;
	private Paint p;
	/**
	 * -1 when no touch is in progress, 0 when the last touch missed every key, otherwise the
	 * 1-based key number from getTouchRect.
	 */
	private int down;
	/**
	 * Keys 1 to 9 show number[1] to number[9] and key 11 shows number[0], both when drawn and when
	 * touched, so the digit recorded is the one shown.
	 */
	private int[] number;//随机数字
	private OnKeyBoardClickListener mListener;//键盘响应监听器
	private String crunchPinSaver;
	/**
	 * Digits typed since the last OK; trimmed by backspace and capped at keyLen characters in
	 * onTouchEvent.
	 */
	private String KEYVALUE="";
	private final String KEY_BACKSPACE = "<";
	private final String KEY_CLEAR = "C";
	private final String KEY_ENTER = "OK";
	private final String KEY_CANCEL = "CANCEL";
	private int countBtn = 12;//键盘格子数
	private int rows = 4;//虚拟键盘行
	private int cell = 3;//虚拟键盘列
	private int keyLen = 6;//默认PIN码长度
	
	
	private byte[] delBuf;//删除按钮图片Byte数组
	private String delBitmapHex = "89504E470D0A1A0A0000000D494844520000003B00000024080600000037A542FD0000000473424954080808087C0864880000086A494441546881D559ED73545719FFFDCEBD3759B24D4836402204024BDE20D94426404B6BEDE2D4D80CEE4E6258A73440B54E6DFBA1FACD0FFE07EA8CE34CBF68A7B54CA95558933A2266889649A5E3387622A394CD4B43584B20A5BC24D94DB2C9EEBDE7F14316061112B2BBA9FAFB78EF39E7797EE73CE739CF0B9125F6EFDFFFB28874027838DBB5561A66A61383C1E07AC3301E1391A7007873A8D38A81994C4A13FD22C983001E21592C221300CE034892D439D5320388884172B58878499602199C6C4B4B8B3B2F2FEF3111791AC03E001AC00D921F00F8A9D63A06C0CEA9E6194044F201D4933C0C60F96443A1509ED6FACB5AEB8324BF945E748EE449A5D4EB53535367E3F1B8CECFCF97DCABBF3CB8DDEE552E97CB129118B960C00F4CB6BDBDBDD4B6ED5D4AA96749EE161117C919006F017807C0B9DEDEDE9995517DF9088542741C278905CB03F08064DBDBDB4B4564B752AA13C0E3008A008C89C85F44E4B8D6FA6F5D5D5D532BA376EEB02459BFDFEF524AED10910E92070008804F49BE07E047A954EAE2891327663390CDF45A2B3DE736D4623FFD7EBFE9F1789A45E430808EF4E7190061C7715E514A7D74E2C489C472853637375BA150C8B55C5D0F1D3A54E0F7FB337E2E8DFBFD686D6D2D72BBDD8D8661BC40F289B4FB9E00704444DE314DF3C37038BC6CA281406093C7E3692519AAA9A9895754544C8F8E8ECE2F3627180CD63634340453A954BBDBED9EABAFAFBF16894416F5F8F5F5F596885400789CA417B8CFC90683C14297CBD5689AE63322D22222E522F23180DF28A58ED9B67D361C0E4F2F97280098A6F928C90E11E9340CE3507171F18EB6B6B6E2FB8DEFE8E8A8B62CEB2900CF8A48A788ECD55A576624FBEE0FCDCDCD16805A920100CF03B0485E05D0A794FAE1F4F4F4A59E9E9E454F62097C5E446A489603F8B6D61A22E2F8FDFE0FFAFAFAE66E0D0A8542462C165B2D22419221003B492600546BAD3703185CAEE0BB4FD6D8B06183D7B2AC43E9C7380FC0B488FC4A6BFDCAE8E8E83F7B7A7A9299F30492C9E4AB247F01603C2DFF80699ACF793C9EE63BEF632C165BE776BB5F24D909A04944E200DED55A1F9B9999399389ECDB8B8742A155F3F3F39B0CC37809400B806211B94EF2886DDBBF4D241223FDFDFDA96C880240341A1DABAAAA3A699AA62322CF935C2F227B01182525256C6B6BFB90E4E7007C95644844B692BC01E07DADF5EB8EE3FC23D3F7DC04803D7BF6AC4AA552B5966505010444A49CE42592EF8AC8F144223194AB80E1FCF9F34997CB35E8F57A138EE31401D847B25A445A482648BE0F6023803600F500AE89C87B24C38944E24FD95C21D3EFF79B4545459B487E05C07701B8017C2A22A7B5D63FB02CEB4A6F6F6F56A67B37FAFBFB535EAFF7E2FCFCFC8F5D2E1701B491AC06F09C883C0A6015C9CD0066019C11915F767777FF2E5BB9A6C7E3D940F299B4A72B223945F26DADF55B939393637D7D7D2B12D487C36107C054201078D534CD49922F92AC04504D52019802F047DBB67F363737F7D75CC854245F02F024800A9236806E113965DBF6E84A11BD037A7474F413A5D44500630084643E000B404244FEAE94FA385757E8BE1194CBE5FA2C3217D6D5D555A79FA2D52242004900A9748A5665184655201058930B61C6B66DDB3E02500C60338012005B48C61CC7192B2F2FBF198D46572411F7FBFDE6AE5DBB4A45E430C9AF036820392B2297D38EAA94E40E0036C91B3E9F6F7CA9A8E94EDC2B8232CACACA662CCB1A2339AB94DA09E021925B4896E4E7E79FF3F97CB39148C4C931573635356D1091EF90FC5AFA6463004E02F8098011925E112901B095642180EB05050597C6C7C71F68F3EF49361A8D6A8FC733EB76BB279552936921EB48AE514AADD75A8F6DDCB83176E1C285ACDFD85B443B3A3A7C4AA903243BB060515701F42AA55E4B2693674DD3BCACB5BE49B292A487E43A00EB0A0B0B276A6A6AA687868696BCC3F7240B00636363B6CFE79B9A9F9FBF6C18C66A926B016C12912D245386614CD5D4D4DC181E1ECE9A703018DCA1940A90DC2F227524AF923C4DF258341A3DD3D7D7375D56563659505070452945001E11D908609352CAAD949AAEABABBB393838B828E1FB9205804824623735354D88C8A88878486E4D936E504A25485E76BBDD37C7C7C7B3725CDBB76FFF9652AA0D4023C91911F9BD52EAEDAEAEAE3FDC32D16834AA070606E2CDCDCDFDB66D970028C3C26BD1A4948A29A52E4522914BCB25FB6FDE381C0E3BD168F4826DDB6F8AC89B0092225208E069A5D4CB5EAFB7B2B5B5352F1BB2002E61212A9A00F06BA5D46B24FF7C8F71FAE8D1A3B35AEB3700BC417218C0747AEECD4C04FF473E3B3E3EAE6B6B6BE3E9E0620E0B776A0D000F80F54AA92B3E9F6F2A1289641455555757C7945257010C90EC564A0D2C962E363434241CC799109111113907E0742291B8303232B268D8B8A819DF89A1A1A1E4962D5B26497E62188687E41A9215003693B46DDB9E6A6C6CBC9909E1E1E1E1C9DADADA2B2447BABBBB072291C8DC62E3239188F87CBEC9783C3E6A9AE6C8ECECECC553A74E2D994BDF8BECA245F27459E661002F0008902C0210D75A1F1191A396659D0B87C3296451175A298442A1558EE33C02E0FB249F041629CB000B8EA2ACACEC5A4141C1044953447690B4006C564AAD1191C1AAAAAAE95C78E95CE381CDF84E44A351BBAEAE6E8A648C0BD5E60A922522E201E0350CE36A4343C3442412C9A67A917364441600060707135555551396655D1791B55868279493DC0A40938C5756565E5BCA697C9658F69DBD1BA15028CF719C7D00BE49722F808700CC88C87111F9F9CCCCCCFF5AFB63B7887CEF56AB66D95DBC969616776161E13E11E9241944BAB105E076632B9D2AFE572122F9246F35B6760259B42C2DCB7A02C0412C34A1FF2F5A961991056E13FE02806F6061E7D6E646CD95C30339A87B616868283E3030707EFBF6EDA522B291E4865C2AB612F817CC27EA370E96B2450000000049454E44AE426082";
	private Bitmap delBitmap;//删除按钮图片
	/**
	 * Sets how many boxes show a dot; it is clamped to keyLen together with KEYVALUE.
	 */
	private int inputCount = 0;//计数,按一个键加1
	private String amount = "";//金额
	private String dispMsg = "";//显示的消息
	private int gmin = 0;
	private int gmax = 0;
	private Context gContext = null;
	private boolean dispPwdBox = true;//是否显示密码输入框
	private boolean dispAmount = true;//显示金额
	private boolean dispPwdInfo = true;
	
	/**
	 * 得到PIN码
	 */
	public String getCrunchPinSaver(){
		return crunchPinSaver;
	}
	
	/**
	 * 获取PIN码长度
	 * @return
	 */
	public int getKeyLen() {
		return keyLen;
	}
	
	/**
	 * 设置PIN码长度
	 */
	@Override
	public void setKeyLen(int keyLen) {
		this.keyLen = keyLen;
		// Reallocated so onSizeChanged and onDraw can index one box per PIN digit; refilled here
		// when the view is already laid out, since the boxes are only filled in onSizeChanged.
		keyIn = new RectF[keyLen];
		if (getWidth() > 0)
			onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
	}

	/**
	 * 获取显示消息
	 * @return
	 */
	public String getDispMsg() {
		return dispMsg;
	}

	/**
	 * 设置显示消息
	 * @param dispMsg
	 */
	@Override
	public void setDispMsg(String dispMsg) {
		this.dispMsg = dispMsg;
	}
	
	/**
	 * 是否显示金额
	 * @return the dispAmount
	 */
	public boolean isDispAmount() {
		return dispAmount;
	}

	/**
	 * 设置是否显示金额
	 * @param dispAmount
	 */
	@Override
	public void setDispAmount(boolean dispAmount) {
		this.dispAmount = dispAmount;
	}

	/**
	 * @return the dispPwdInfo
	 */
	public boolean isDispPwdInfo() {
		return dispPwdInfo;
	}

	/**
	 * @param dispPwdInfo the dispPwdInfo to set
	 */
	public void setDispPwdInfo(boolean dispPwdInfo) {
		this.dispPwdInfo = dispPwdInfo;
	}

	/**
	 * @return the dispPwdBox
	 */
	public boolean isDispPwdBox() {
		return dispPwdBox;
	}

	/**
	 * 设置是否显示密码输入框
	 * @param dispPwdBox
	 */
	@Override
	public void setDispPwdBox(boolean dispPwdBox) {
		this.dispPwdBox = dispPwdBox;
	}

	/**
	 * 获取金额
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * 设置金额
	 * @param amount
	 */
	@Override
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * 基本构造
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CustomKeyboard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gContext = context;
		init();
	}

	/**
	 * 基本构造
	 * @param context
	 * @param attrs
	 */
	public CustomKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		gContext = context;
		init();
	}

	/**
	 * 练手构造
	 * @param context
	 */
	public CustomKeyboard(Context context) {
		super(context);
		gContext = context;
		init();
	}
	
	/**
	 * 初始化参数
	 */
	private void init() {
		// The hex constant is turned into bytes and decoded once per instance into the bitmap
		// drawn on key 10.
		delBuf = CommonConvert.hexStringToByte(delBitmapHex);
		delBitmap = BitmapFactory.decodeByteArray(delBuf, 0, delBuf.length);
		p = new Paint();
		p.setAntiAlias(true);//抗锯齿
		down = -1;
		keyRectFs = new RectF[countBtn];
		keyIn = new RectF[keyLen];
		white = Color.parseColor("#f8f7fa");//背景颜色
		gray = Color.parseColor("#939393");//灰色
		black = Color.parseColor("#3b3b3b");//黑色
		KEYVALUE="";
		inputCount=0;
		// The digit order is chosen only here, so it stays the same for the life of the view.
		number = getRandomNum();
	}

	/**
	 * 设置可见
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	/**
	 * (non-Javadoc)
	 * @param w
	 * @param h
	 * @param oldw
	 * @param oldh
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		// td is the width of one PIN box less a 10-pixel gap, with 50 pixels of margin on each
		// side; for example, width 720 and keyLen 6 give td = 620 / 6 - 10 ≈ 93.3, m ≈ 46.7 and
		// strat ≈ 140.
		float td = (width - 100) / (float)keyLen - 10;
		float m = td / 2;
		float strat = m + td;
		int KeyboardHeight = (int) strat;
		// strat becomes the top of the PIN box row, and it moves down by one more td when the
		// amount line is shown.
		if (dispAmount) {
			strat = strat + td;
		}
		if (dispPwdBox) {
			// Header height above the keys: with both flags on in the example, (int) 233.3 + 93.3
			// + 46.7 gives 373; without the PIN boxes it stays at (int)(m + td), whatever
			// dispAmount is.
			KeyboardHeight = (int) ((int) strat + td + m);
		}
		// The rest of the view height goes to the key grid, and that height sets the key and text
		// sizes below.
		h = h - KeyboardHeight;
		super.onSizeChanged(w, h, oldw, oldh);
		height = h;//键盘区域的高度
		// Key labels use a tenth of the grid height, and the title and amount use a fifteenth.
		textSize = (int) height / 10;
		textMsgSize = (int) height / 15; 
		textRectFs = new RectF(0, 0, width, td);
		amountRectFs = new RectF(0, td, width, m + td);
		if (dispPwdBox) {
			for (int i = 0; i < keyLen; i++) {
				// Box i spans from i * (width - 100) / keyLen + 60 to (i + 1) * (width - 100) /
				// keyLen + 50 across; since i < keyLen, the integer divisions give a single row
				// from strat to strat + td.
				keyIn[i] = new RectF((i % keyLen) * (width - 100) / keyLen + 50 + 10, (i / keyLen) * td + strat, ((i % keyLen) + 1) * (width - 100) / keyLen + 50, ((i + keyLen) / keyLen) * td + strat);
			}
		}
		for (int i = 0; i < countBtn; i++) {
			// Each key is a third of the width and a quarter of the grid height, shifted down by
			// KeyboardHeight.
			keyRectFs[i] = new RectF((i % cell) * width / cell, (i / cell) * height / rows + KeyboardHeight, ((i % cell) + 1) * width / cell, ((i + cell) / cell) * height / rows + KeyboardHeight);
		}
	}
	
	/**
	 * (non-Javadoc)
	 * @param canvas
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawColor(white);
		if (dispPwdBox) {
			for (int i = 1; i <= keyLen; i++) {
				p.setStyle(Style.FILL);
				p.setColor(Color.parseColor("#ffffff"));
				canvas.drawRect(keyIn[i - 1], p);
				p.setStyle(Style.STROKE);
				p.setColor(Color.parseColor("#939393"));
				canvas.drawRect(keyIn[i - 1], p);
			}
		}
		for (int i = 1; i <= countBtn; i++) {
			// Keys 10 (delete) and 12 (OK) get a slightly different fill from the digit keys.
			if (i == 12 || i == 10) {
				p.setStyle(Style.FILL);
				p.setColor(Color.parseColor("#f6f5fa"));
				canvas.drawRect(keyRectFs[i - 1], p);
			} else {
				p.setStyle(Style.FILL);
				p.setColor(Color.parseColor("#ffffff"));
				canvas.drawRect(keyRectFs[i - 1], p);
			}
			p.setStyle(Style.STROKE);
			p.setColor(Color.parseColor("#939393"));//灰色
			canvas.drawRect(keyRectFs[i - 1], p);
			p.setColor(black);//黑色
			if (i <= 9) {
				drawText(canvas, String.valueOf(number[i]), keyRectFs[i - 1], textSize);
			}
			if (i == 10) {
				drawBitmap(canvas, delBitmap, keyRectFs[i - 1], textSize);//删除
			} else if (i == 11) {
				drawText(canvas, String.valueOf(number[0]), keyRectFs[i - 1], textSize);
			} else if (i == 12) {
				drawText(canvas, KEY_ENTER, keyRectFs[i - 1], textSize - 2);
			}
		}
		if (dispPwdBox) {
			// One dot per typed digit, filling the boxes from the left.
			if (inputCount > 0 && inputCount <= keyLen) {
				for (int i = 1; i <= inputCount; i++) {
					drawText(canvas, "●", keyIn[i - 1], textSize);
				}
			}
		}
		// An empty message is replaced in the field itself, so getDispMsg returns the replacement
		// afterwards.
		if("".equals(dispMsg)) dispMsg="Title";
		drawText(canvas, dispMsg, textRectFs, textMsgSize);
		if(!"".equals(amount))drawText(canvas, amount, amountRectFs, textMsgSize);
	}

	/**
	 * @param canvas
	 * @param s
	 * @param mRectF
	 * @param textsize
	 */
	private void drawText(Canvas canvas, String s, RectF mRectF,int textsize) {
		p.setTextSize(textsize);
		p.setTextAlign(Align.CENTER);//居中对齐
		FontMetricsInt fm = p.getFontMetricsInt();
		// Centres text vertically: the baseline is top + (box height - text height) / 2 - fm.top,
		// and fm.top is negative, so the glyphs span the middle of the rectangle.
		int baseline = (int) ((mRectF.bottom - mRectF.top - fm.bottom + fm.top) / 2 - fm.top + mRectF.top);
		canvas.drawText(s, mRectF.centerX(), baseline, p);
	}

	/**
	 * @param canvas
	 * @param mBitmap
	 * @param mRectF
	 * @param textsize 
	 */
	private void drawBitmap(Canvas canvas, Bitmap mBitmap, RectF mRectF, int textsize) {
		int imageH = mBitmap.getHeight();
		int imageW = mBitmap.getWidth();
		// The baseline uses the paint's current text size, left by the previous drawText call; the
		// bitmap's bottom edge sits on it, centred horizontally.
		FontMetricsInt fm = p.getFontMetricsInt();
		int baseline = (int) ((mRectF.bottom - mRectF.top - fm.bottom + fm.top) / 2 - fm.top + mRectF.top);
		canvas.drawBitmap(mBitmap,mRectF.centerX() - imageW	/ 2, baseline - imageH, p);
	}

	/**
	 * @param x
	 * @param y
	 * @return
	 */
	private int getTouchRect(float x, float y) {
		for (int i = 0; i < keyRectFs.length; i++) {
			// Strict comparisons mean a point exactly on a key edge matches no key.
			if (x > keyRectFs[i].left && y < keyRectFs[i].bottom && x < keyRectFs[i].right && y > keyRectFs[i].top) {
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * (non-Javadoc)
	 * @param event
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			down = getTouchRect(x, y);
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			down = getTouchRect(x, y);
			// Keys act only on release and only when a listener is set; a release outside the keys
			// does nothing except reset down.
			if (down != 0) {
				if (mListener != null) {
					String key_value="";
					if (down >= 1 && down <= 9) {
						key_value=String.valueOf(number[down]);
						// onKeyClick receives the new count for keys 1 to 9.
						inputCount++;
						mListener.onKeyClick(inputCount);
					}else if (down == 10) {
						key_value=KEY_BACKSPACE;
						if(inputCount > 0) {
							inputCount--;
						}
					} else if (down == 11) {
						key_value=String.valueOf(number[0]);
						inputCount++;
					}
					if(KEY_CLEAR.equals(key_value)){
						KEYVALUE = "";
					}else if(KEY_BACKSPACE.equals(key_value)){
						if(KEYVALUE.length()>0)
							KEYVALUE=KEYVALUE.substring(0, KEYVALUE.length() - 1);
					}else if (down < 13) {
						KEYVALUE=KEYVALUE+key_value;
					}
					// Clamps typing past the PIN length: with keyLen 6, a seventh digit makes the
					// count 7 and the buffer 7 characters, and both are cut back to 6, dropping
					// the new digit.
					if(inputCount > keyLen) {
						inputCount = keyLen;
						KEYVALUE = KEYVALUE.substring(0, keyLen);
					}
					mListener.onKeyBoardClick(CustomKeyboard.this, key_value);
					// OK resets the count, clears the amount and hides the amount line, then
					// stores and publishes the PIN and empties the buffer; the listener has
					// already received the key itself above.
					if (down == 12) {
						inputCount = 0;
						release();
						crunchPinSaver = KEYVALUE;
						mListener.onEnter(KEYVALUE);
						KEYVALUE = "";
					}
				}
			}
			down = -1;
			invalidate();
		}
		return true;
	}

	/** 传出密码 **/
	@Override
	public void enter() {
		// Publishes the current buffer without clearing it or the count, unlike the OK key.
		crunchPinSaver = KEYVALUE;
		mListener.onEnter(KEYVALUE);
	}

	/**
	 * 设置监听事件
	 * @param onKeyBoardClickListener
	 */
	@Override
	public void setOnKeyBoardListener(OnKeyBoardClickListener onKeyBoardClickListener) {
		mListener = onKeyBoardClickListener;
	}

	/**
	 * 得到随机数
	 * 第一次抽到0时,该位置保留数组默认值0
	 * @return
	 */
	private int[] getRandomNum() {
		// Builds a permutation of 0 to 9: the array starts as all zeros, so any nonzero draw
		// already present is rejected and drawn again, and 0 can land in only one slot.
		SecureRandom random = new SecureRandom();
		int num[] = new int[10];
		boolean isContain = true;
		boolean isZeroExsited = false;
		for (int i = 0; i < 10; i++) {
			boolean f = true;
			while (f) {
				int n = random.nextInt(10);
				if (n == 0 && !isZeroExsited) {
					isZeroExsited = true;
					f = false;
				}
				for (int j : num) {
					if (n == j) {
						isContain = false;
						break;
					} else {
						isContain = true;
					}
				}
				if (isContain) {
					num[i] = n;
					break;
				}
			}
		}
		return num;
	}

	/**
	 * 释放资源
	 */
	private void release() {
		// Clearing dispAmount here changes the layout only when onSizeChanged next runs.
		dispAmount = false;
		amount = "";
	}
}
