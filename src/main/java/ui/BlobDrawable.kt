/*
 * Generates a random layout of pastel shapes whenever the drawable's bounds change, then paints
 * that layout on each draw. onBoundsChange picks a type and size for each shape, finds a free spot
 * with findPlacement and a SpatialGrid that maps cells to shape indices, nudges close neighbours
 * apart in a relaxation pass, then builds paths, gradient shaders and shadow radii into Shape
 * records. The finished list goes into shapes, which draw walks in order with one shared Paint.
 * Config supplies the ranges and lists for the random choices, and with a fixed seed the same
 * config and bounds give the same layout.
 */
package ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Holds no layout until bounds are set, and rebuilds its whole layout from config on every bounds
 * change. palette, shapeTypes, and gradientChoices (when gradients are on) must be non-empty,
 * because random() on an empty list throws.
 */
class BlobDrawable(
    private val config: Config
) : Drawable() {

    /** --- Public config --- */
    data class Config(
        val palette: List<Int> = listOf(
            Color.parseColor("#FFB3C7"),
            Color.parseColor("#B2F7EF"),
            Color.parseColor("#A0C4FF"),
            Color.parseColor("#FFD6A5"),
            Color.parseColor("#C8FACC")
        ),
        val shapeCount: Int = 14,                 // base blob count
        val shapeTypes: List<ShapeType> = listOf(
            ShapeType.AMOEBA,
            ShapeType.SPLAT,
            ShapeType.DONUT_BLOB,
            ShapeType.BLOB,
            ShapeType.ROUNDED_RECT,
            ShapeType.CIRCLE
        ),
        /** Size ranges are relative to the drawable size */
        val minSizeFactor: Float = 0.12f,
        val maxSizeFactor: Float = 0.42f,
        /** Opacity range */
        val minAlpha: Int = 60,
        val maxAlpha: Int = 220,
        /** Soft pastel shadow */
        val allowSoftShadow: Boolean = true,
        val seed: Long? = null,
        /** Gradient options */
        val gradientEnabled: Boolean = true,
        val gradientChoices: List<GradientSpec>,
        /** Gentle non-collision placement helpers */
        val avoidOverlap: Boolean = true,
        /** Extra spacing around each shape, as a factor of the drawable's smaller side */
        val spacingFactor: Float = 0.12f,
        /** Max attempts we try to find a non-overlapping place before shrinking */
        val maxPlacementTriesPerShape: Int = 80,
        val relaxIterations: Int = 4,      // set 0 to disable relaxation
        val relaxStep: Float = 0.35f        // how strongly we push apart
    )

    /**
     * Every value is handled both in draw and in the build step of onBoundsChange. The last four
     * are drawn from a Path; CIRCLE and ROUNDED_RECT are drawn from bounds.
     */
    enum class ShapeType { CIRCLE, ROUNDED_RECT, BLOB, AMOEBA, SPLAT, DONUT_BLOB }

    /**
     * position is clamped to 0..1 when the shader is built, so values outside that range pin to an
     * end.
     */
    data class GradientStop(val color: Int, val position: Float) // 0..1
    enum class GradientType { SOLID, LINEAR, RADIAL, SWEEP }
    /**
     * Colors and positions both come from stops, so their arrays always have the same length. For
     * RADIAL the radius is half the rect's smaller side times radialRadiusFactor.
     */
    data class GradientSpec(
        val type: GradientType,
        val stops: List<GradientStop>,
        /** Direction for LINEAR, center bias for RADIAL/SWEEP (0–1 of width/height) */
        val angleDeg: Float = 30f,             // for LINEAR
        val radialCenterBiasX: Float = 0.5f,   // for RADIAL
        val radialCenterBiasY: Float = 0.5f,   // for RADIAL
        val radialRadiusFactor: Float = 0.75f, // for RADIAL
        val sweepCenterBiasX: Float = 0.5f,    // for SWEEP
        val sweepCenterBiasY: Float = 0.5f     // for SWEEP
    )

    /** --- Internal model --- */
    internal data class Shape(
        val type: ShapeType,
        val color: Int,
        val alpha: Int,
        val bounds: RectF,
        val cornerRadius: Float = 0f, // used for ROUNDED_RECT
        val path: Path? = null,       // used for path-based types
        val shadowRadiusPx: Float = 0f,
        val shader: Shader? = null    // gradient
    )

    /**
     * Written only by onBoundsChange and read by draw. Entries are painted in list order, so later
     * shapes cover earlier ones.
     */
    private val shapes = ArrayList<Shape>()
    /**
     * One Paint is shared by all shapes, so draw resets color, alpha, shadow and shader for each
     * shape before painting it.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        style = Paint.Style.FILL
    }
    /**
     * Reused on every draw, so painting a rounded rect allocates no RectF.
     */
    private val scratchRect = RectF()

    /**
     * Empty until onBoundsChange has run on a non-empty size, so nothing is painted before then.
     */
    override fun draw(canvas: Canvas) {
        if (shapes.isEmpty()) return
        for (s in shapes) {
            paint.color = s.color
            // This must come after the color assignment, because setting color also sets alpha
            // from the color's own alpha byte.
            paint.alpha = s.alpha

            // shadow: the shape's own RGB at a low alpha for a soft pastel drop
            if (config.allowSoftShadow && s.shadowRadiusPx > 0f) {
                // An alpha of 80 out of 255 is roughly 31 percent opacity.
                val a = 80.coerceIn(0, 255)
                // Keeps the shape's RGB bits and replaces only the alpha byte. For example,
                // 0xFFB3C7 becomes 0x50FFB3C7.
                val shadowColor = (s.color and 0xFFFFFF) or (a shl 24)
                // The shadow is offset only downward, by 35 percent of its blur radius. A radius
                // of 15 px gives a 5.25 px drop.
                paint.setShadowLayer(s.shadowRadiusPx, 0f, s.shadowRadiusPx * 0.35f, shadowColor)
            } else {
                paint.clearShadowLayer()
            }

            // gradient
            paint.shader = s.shader

            when (s.type) {
                ShapeType.CIRCLE -> {
                    val r = min(s.bounds.width(), s.bounds.height()) * 0.5f
                    canvas.drawCircle(s.bounds.centerX(), s.bounds.centerY(), r, paint)
                }
                ShapeType.ROUNDED_RECT -> {
                    scratchRect.set(s.bounds)
                    canvas.drawRoundRect(scratchRect, s.cornerRadius, s.cornerRadius, paint)
                }
                ShapeType.BLOB, ShapeType.AMOEBA, ShapeType.SPLAT, ShapeType.DONUT_BLOB -> {
                    // Every path-based Shape built in onBoundsChange is given a path.
                    val path = s.path ?: return
                    canvas.drawPath(path, paint)
                }
            }

            // clear the shader after each shape
            paint.shader = null
        }
    }

    override fun setAlpha(alpha: Int) { /* ignore; per-shape alpha used */ }
    /**
     * The filter is set on the shared Paint, so it applies to every shape.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The layout is cleared first, so a resize never shows the old layout stretched to the new
     * size.
     */
    override fun onBoundsChange(bounds: android.graphics.Rect) {
        super.onBoundsChange(bounds)
        shapes.clear()
        val w = this.bounds.width()
        val h = this.bounds.height()
        // For an empty or negative size, shapes stays empty and draw returns early.
        if (w <= 0 || h <= 0) {
            invalidateSelf()
            return
        }

        // With no seed, the nanosecond clock is used, so each bounds change gives a new layout.
        // The same generator feeds placement, relaxation, colors and paths, in that order.
        val rnd = Random(config.seed ?: System.nanoTime())
        // All size factors are taken against the smaller side. On a 1080 by 1920 view this is
        // 1080.
        val scaleBase = min(w, h).toFloat()

        // Spacing model
        val padding = if (config.avoidOverlap) scaleBase * config.spacingFactor else 0f

        // Choose an adaptive grid cell size based on shape sizes
        val avgShapeSize = (config.minSizeFactor + config.maxSizeFactor) * 0.5f * scaleBase
        // On a 1080 by 1920 view with the default settings, padding is 129.6 and the average size
        // is 0.27 × 1080 = 291.6. That gives a cell of 550.8, so the grid is 1 column by 3 rows.
        val cellSize = padding * 2f + avgShapeSize

        val grid = SpatialGrid(this.bounds, cellSize)
        // The grid stores indices into this list, so entries are only appended and never removed
        // or reordered.
        val tmpList = ArrayList<TmpShape>()

        // --- Placement phase (two-pass: grid-aware attempts; then shrink last-resort) ---
        for (i in 0 until config.shapeCount) {
            val type = config.shapeTypes.random(rnd)
            // Random.nextDouble(from, until) throws unless until is greater than from, so
            // minSizeFactor must be below maxSizeFactor.
            var size = rnd.nextDouble(
                config.minSizeFactor.toDouble(),
                config.maxSizeFactor.toDouble()
            ).toFloat() * scaleBase

            // primary try: honor separation
            var spot = findPlacement(this.bounds, rnd, padding, grid, tmpList, size)

            // last-resort: shrink by 12% per attempt to find space
            if (spot == null && config.avoidOverlap) {
                // Four shrinks of 0.88 leave about 0.88^4 ≈ 0.60 of the first size. A 300 px shape
                // is last tried at about 180 px.
                val attempts = 4
                for (t in 0 until attempts) {
                    val shrink = 0.88f
                    size *= shrink
                    spot = findPlacement(this.bounds, rnd, padding, grid, tmpList, size)
                    if (spot != null) break
                }
            }

            // A shape that finds no spot after all the shrinks is dropped, so fewer than
            // shapeCount shapes can appear.
            if (spot != null) {
                val tmp = TmpShape(spot, type)
                tmpList.add(tmp)
                // register into grid
                val idx = tmpList.lastIndex
                // Registration uses the same padding inflation and cell range as the lookup in
                // findPlacement. Any two inflated rects that overlap therefore share at least one
                // cell, so the lookup finds every shape a candidate could collide with.
                val bb = inflateRect(spot, padding)
                val minCx = grid.columnFor(bb.left)
                // Despite the names, maxCy is the row of the top edge and minCy is the row of the
                // bottom edge, so the loop below runs top to bottom.
                val maxCy = grid.rowFor(bb.top)
                val maxCx = grid.columnFor(bb.right)
                val minCy = grid.rowFor(bb.bottom)
                for (cy in maxCy..minCy) {
                    for (cx in minCx..maxCx) {
                        // Cells are stored row-major. Out-of-range columns and rows from the
                        // inflated rect are clamped to the edge cells.
                        val cell = cy.coerceIn(0, grid.rows - 1) * grid.columns + cx.coerceIn(0, grid.columns - 1)
                        grid.cells[cell].add(idx)
                    }
                }
            }
        }

        // --- Gentle relaxation to nudge apart any near-neighbors ---
        if (config.avoidOverlap && config.relaxIterations > 0) {
            // The grid is not updated here, because it is used only during placement. Each
            // iteration costs n² pair checks.
            repeat(config.relaxIterations) {
                // Rects are replaced in place, so shapes later in the same pass already see the
                // moved positions of earlier ones.
                for (i in tmpList.indices) {
                    val a = tmpList[i]
                    var pushX = 0f
                    var pushY = 0f
                    for (j in tmpList.indices) {
                        if (i == j) continue
                        val b = tmpList[j]
                        val bb = b.rect
                        val cx1 = a.rect.centerX()
                        val cy1 = a.rect.centerY()
                        val cx2 = bb.centerX()
                        val cy2 = bb.centerY()
                        var dx = cx1 - cx2
                        var dy = cy1 - cy2
                        // This is half the rect's diagonal, the radius of the circle that encloses
                        // it.
                        val ra = hypot(a.rect.width(), a.rect.height()) * 0.5f
                        // For two 200 px squares with 129.6 px padding: 0.7 × 129.6 = 90.7, plus
                        // (141.4 + 141.4) × 0.75 = 212.1, gives a minDist of about 302.8.
                        val minDist = 0.7f * padding +
                                (hypot(bb.width(), bb.height()) * 0.5f + ra) * 0.75f
                        // The small constant keeps dist at least about 0.03, so the division below
                        // never divides by zero. Shapes whose centers coincide get a zero
                        // direction and no push.
                        val dist = sqrt(dy * dy + dx * dx + 0.001f)

                        if (dist < minDist) {
                            val overlap = (minDist - dist)
                            val nx = dx / dist
                            val ny = dy / dist
                            // s is the overlap in pixels scaled by relaxStep, added as a pixel offset.
                            // For example, minDist 100 and dist 60 give 40 * 0.35 = 14 px per
                            // neighbor per iteration.
                            val s = overlap * config.relaxStep
                            pushX += nx * s
                            pushY += ny * s
                        }
                    }
                    // Clamping back inside the bounds can undo part of a push, so shapes near an
                    // edge may stay close together.
                    a.rect = fitRectInside(this.bounds, RectF(
                        a.rect.left + pushX,
                        a.rect.top + pushY,
                        a.rect.right + pushX,
                        a.rect.bottom + pushY
                    ))
                }
            }
        }

        // --- Materialize Shapes (paths/gradients/shadows) ---
        val newShapes = ArrayList<Shape>()
        for (tmp in tmpList) {
            val a = tmp.rect
            val minDim = min(a.width(), a.height())
            val color = config.palette.random(rnd)
            // The until bound is exclusive, so the +1 makes maxAlpha reachable. The result lies in
            // minAlpha..maxAlpha, and maxAlpha must not be below minAlpha.
            val alpha = rnd.nextInt(config.minAlpha, config.maxAlpha + 1)

            // softer shadow sized to shape
            val shadowRadius = (w + h) * 0.001f + minDim * 0.06f

            // ---- Gradient selection & shader ----
            val spec = if (config.gradientEnabled) config.gradientChoices.random(rnd) else null
            // Shader coordinates are absolute canvas positions taken from the rect after
            // relaxation. A null spec leaves the shape in its plain palette color.
            val shader: Shader? = spec?.let { g ->
                val colors = g.stops.map { it.color }.toIntArray()
                val pos = g.stops.map { it.position.coerceIn(0f, 1f) }.toFloatArray()

                when (g.type) {
                    // Both ends sit at the same point and use the last stop's color, so the whole
                    // shape is painted that one color.
                    GradientType.SOLID -> LinearGradient(
                        a.left, a.top, a.left, a.top,
                        colors.last(), colors.last(), Shader.TileMode.CLAMP
                    )
                    GradientType.LINEAR -> {
                        // With a 30° angle on a 200 by 100 rect, the vector is (173.2, 50). The
                        // gradient runs from the center minus half of that to the center plus
                        // half, clamped beyond both ends.
                        val rad = Math.toRadians(g.angleDeg.toDouble())
                        val vx = (cos(rad) * a.width()).toFloat()
                        val vy = (sin(rad) * a.height()).toFloat()
                        LinearGradient(
                            a.centerX() - vx / 2f, a.centerY() - vy / 2f,
                            a.centerX() + vx / 2f, a.centerY() + vy / 2f,
                            colors, pos, Shader.TileMode.CLAMP
                        )
                    }
                    // With the defaults on a 200 by 100 rect, the center is (left+100, top+50) and
                    // the radius is 0.5 × 0.75 × 100 = 37.5.
                    GradientType.RADIAL -> RadialGradient(
                        a.left + a.width() * g.radialCenterBiasX,
                        a.top + a.height() * g.radialCenterBiasY,
                        0.5f * g.radialRadiusFactor * min(a.width(), a.height()),
                        colors, pos, Shader.TileMode.CLAMP
                    )
                    GradientType.SWEEP -> SweepGradient(
                        a.left + a.width() * g.sweepCenterBiasX,
                        a.top + a.height() * g.sweepCenterBiasY,
                        colors, pos
                    )
                }
            }

            when (tmp.type) {
                ShapeType.CIRCLE -> newShapes.add(
                    Shape(
                        ShapeType.CIRCLE, color, alpha, a, 0f,
                        shadowRadiusPx = shadowRadius, shader = shader
                    )
                )

                ShapeType.ROUNDED_RECT -> {
                    // For a 200 px minDim, the corner radius falls between 44 and 114 px.
                    val radius = minDim * (0.22f + rnd.nextFloat() * 0.35f) // 22–57%
                    newShapes.add(
                        Shape(
                            ShapeType.ROUNDED_RECT, color, alpha, a, radius,
                            shadowRadiusPx = shadowRadius, shader = shader
                        )
                    )
                }

                ShapeType.BLOB -> {
                    val path = Path()
                    val cx = a.centerX()
                    val cy = a.centerY()
                    val rx = a.width() * 0.5f
                    val ry = a.height() * 0.5f

                    // nextInt(5) returns 0 to 4, so the outline has 6 to 10 points.
                    val points = rnd.nextInt(5) + 6 // 6..10
                    val pts = ArrayList<PointF>(points)
                    for (k in 0 until points) {
                        // jitter radius for organic shape
                        val scale = 0.72f + rnd.nextFloat() * 0.5f // 0.72..1.22
                        // The points are evenly spaced in angle. Only their distance from the
                        // center varies, scaled separately along each axis by rx and ry.
                        val theta = (k / points.toFloat() * (2f * Math.PI.toFloat())).toDouble()
                        val x = cx + rx * scale * cos(theta).toFloat()
                        val y = cy + ry * scale * sin(theta).toFloat()
                        pts.add(PointF(x, y))
                    }
                    // Build cubic blob via control points
                    path.moveTo(pts[0].x, pts[0].y)
                    for (k in pts.indices) {
                        val p1 = pts[k]
                        val p2 = pts[(k + 1) % pts.size]
                        // Both control points lie on the straight chord between neighbours, 55
                        // percent of the way from each end. The loop's last segment returns to the
                        // first point.
                        val ctrl1 = PointF(lerp(p1.x, p2.x, 0.55f), lerp(p1.y, p2.y, 0.55f))
                        val ctrl2 = PointF(lerp(p2.x, p1.x, 0.55f), lerp(p2.y, p1.y, 0.55f))
                        path.cubicTo(ctrl1.x, ctrl1.y, ctrl2.x, ctrl2.y, p2.x, p2.y)
                    }
                    path.close()

                    newShapes.add(
                        Shape(
                            ShapeType.BLOB, color, alpha, a,
                            path = path,
                            shadowRadiusPx = shadowRadius,
                            shader = shader
                        )
                    )
                }
                ShapeType.AMOEBA -> {
                    // nextInt(4) + 5 gives 5 to 8 summed waves.
                    val path = createAmoebaPath(a, rnd, waves = rnd.nextInt(4) + 5, lobeRange = 0.25f..0.5f)
                    newShapes.add(
                        Shape(
                            ShapeType.AMOEBA, color, alpha, a,
                            path = path,
                            shadowRadiusPx = shadowRadius,
                            shader = shader
                        )
                    )
                }

                ShapeType.SPLAT -> {
                    // There are 7 to 11 rays, so the ring gets 14 to 22 points.
                    val path = createSplatPath(a, rnd,
                        rays = rnd.nextInt(5) + 7,
                        rayLengthRange = 0.2f..0.4f,
                        rayWidthRange = 0.06f..0.12f
                    )
                    newShapes.add(
                        Shape(
                            ShapeType.SPLAT, color, alpha, a,
                            path = path,
                            shadowRadiusPx = shadowRadius,
                            shader = shader
                        )
                    )
                }

                ShapeType.DONUT_BLOB -> {
                    val outerLobes = rnd.nextInt(4) + 6
                    val innerLobes = rnd.nextInt(4) + 6
                    val outer = createAmoebaPath(a, rnd, outerLobes, lobeRange = 0.2f..0.45f)
                    // The hole is between 0.35 and 0.60 of the size. It insets each side by half
                    // of that, so the inner rect is (1 − hole) of the outer. With hole 0.5, a 200
                    // px shape gets a 100 px inner rect centered in it.
                    val hole = (0.35f..0.6f).random(rnd) // 0.35..0.60
                    val innerRect = RectF(
                        a.left + a.width() * hole * 0.5f,
                        a.top + a.height() * hole * 0.5f,
                        a.right - a.width() * hole * 0.5f,
                        a.bottom - a.height() * hole * 0.5f
                    )
                    val inner = createAmoebaPath(innerRect, rnd, innerLobes, lobeRange = 0.15f..0.35f)
                    // With EVEN_ODD, the area enclosed by both outlines counts twice and stays
                    // unfilled, which leaves the hole.
                    val p = Path().apply {
                        fillType = Path.FillType.EVEN_ODD
                        addPath(outer)
                        addPath(inner)
                    }
                    newShapes.add(
                        Shape(
                            ShapeType.DONUT_BLOB, color, alpha, a,
                            path = p,
                            shadowRadiusPx = shadowRadius,
                            shader = shader
                        )
                    )
                }
            }
        }

        // The final draw order is set by ShapeAreaComparator rather than by placement order.
        if (newShapes.size > 1) newShapes.sortWith(ShapeAreaComparator<Shape>())
        shapes.addAll(newShapes)
        // Requests a redraw even when no shape could be placed.
        invalidateSelf()
    }

    /** Create an organic blob path using random sinusoidal lobes */
    private fun createAmoebaPath(
        bounds: RectF,
        rnd: Random,
        waves: Int,
        lobeRange: ClosedFloatingPointRange<Float>
    ): Path {
        val cx = bounds.centerX()
        val cy = bounds.centerY()
        val rx = bounds.width() * 0.5f
        val ry = bounds.height() * 0.5f

        // With 5 to 8 waves this gives 20 to 32 outline points. The floor of 6 applies only when
        // waves is 1 or fewer.
        val steps = max(6, waves * 4)
        val pts = ArrayList<PointF>(steps)
        // The random phase rotates the lobe pattern so that no two shapes line up.
        val phase = rnd.nextFloat() * (2f * Math.PI.toFloat())
        // Each wave adds at most half its amplitude. An amplitude of 0.4 moves the radius by up to
        // ±0.2.
        val freqAmp = FloatArray(waves) { lobeRange.random(rnd) }

        for (i in 0 until steps) {
            val t = (i / steps.toFloat()) * (2f * Math.PI).toFloat()
            var r = 1f
            for (w in 0 until waves) {
                // Wave w has frequency 0.15w + 0.9 and shift 0.7w. For example, w = 0 contributes
                // sin(0.9 × (t + phase)), so the waves interfere into uneven lobes.
                r += freqAmp[w] * 0.5f * sin((w * 0.15f + 0.9f) * (0.7f * w + (t + phase)))
            }
            // Summed waves could push the radius far out or near zero. Clamping keeps every point
            // between 65 and 145 percent of the half-size.
            r = r.coerceIn(0.65f, 1.45f)
            val x = cx + rx * r * cos(t)
            val y = cy + ry * r * sin(t)
            pts.add(PointF(x, y))
        }

        val p = Path()
        p.moveTo(pts[0].x, pts[0].y)
        for (i in pts.indices) {
            val a = pts[i]
            val b = pts[(i + 1) % pts.size]
            // This uses the same chord-based control points as the BLOB branch, at 55 percent from
            // each end.
            val c1 = PointF(lerp(a.x, b.x, 0.55f), lerp(a.y, b.y, 0.55f))
            val c2 = PointF(lerp(b.x, a.x, 0.55f), lerp(b.y, a.y, 0.55f))
            p.cubicTo(c1.x, c1.y, c2.x, c2.y, b.x, b.y)
        }
        p.close()
        return p
    }

    /** Sparkly “splat” built from irregular radial spikes */
    private fun createSplatPath(
        bounds: RectF,
        rnd: Random,
        rays: Int,
        rayLengthRange: ClosedFloatingPointRange<Float>,
        rayWidthRange: ClosedFloatingPointRange<Float>
    ): Path {
        val cx = bounds.centerX()
        val cy = bounds.centerY()
        // For a 200 px shape, r is 90. Rays of 0.2 to 0.4 reach 108 to 126 px from the center,
        // past the 100 px half-side, while notches of 0.06 to 0.12 sit at 79.2 to 84.6 px.
        val r = min(bounds.width(), bounds.height()) * 0.45f

        // control points around a ring
        val count = max(12, rays * 2)
        val pts = ArrayList<PointF>(count)
        for (i in 0 until count) {
            val a = (i / count.toFloat()) * (2f * Math.PI).toFloat()
            // Even indices push outward by a ray length and odd indices pull inward by a ray
            // width.
            val spike = if (i % 2 == 0) rayLengthRange.random(rnd) else -rayWidthRange.random(rnd) // alternate larger/smaller for spikes
            val rr = r * (1f + spike)
            val x = cx + rr * cos(a)
            val y = cy + rr * sin(a)
            pts.add(PointF(x, y))
        }

        val path = Path()
        path.moveTo(pts[0].x, pts[0].y)
        for (i in pts.indices) {
            val p1 = pts[i]
            val p2 = pts[(i + 1) % pts.size]
            // The control points sit 45 percent from each end of the chord.
            val c1 = PointF(lerp(p1.x, p2.x, 0.45f), lerp(p1.y, p2.y, 0.45f))
            val c2 = PointF(lerp(p2.x, p1.x, 0.45f), lerp(p2.y, p1.y, 0.45f))
            path.cubicTo(c1.x, c1.y, c2.x, c2.y, p2.x, p2.y)
        }
        path.close()
        return path
    }

    /** --- Placement helpers --- */
    private class SpatialGrid(
        val bounds: Rect,
        cellSize: Float
    ) {
        /**
         * A floor of 1 px keeps the divisions below finite when padding and the size factors are
         * zero.
         */
        val cellSize: Float = max(1f, cellSize)
        /**
         * Flooring drops the last partial strip. Coordinates there map to index columns, and
         * callers clamp that index to the last column, so edge cells can be wider than cellSize.
         */
        val columns: Int = max(1, floor(bounds.width() / this.cellSize).toInt())
        val rows: Int = max(1, floor(bounds.height() / this.cellSize).toInt())
        /**
         * Each list holds indices into the placed-shape list. A shape appears in every cell its
         * inflated rect touches.
         */
        val cells: Array<MutableList<Int>> = Array(rows * columns) { mutableListOf() }

        /**
         * This can return negative values or values at or beyond columns for inflated rects. Every
         * caller clamps the result.
         */
        fun columnFor(x: Float): Int = floor((x - bounds.left) / cellSize).toInt()
        fun rowFor(y: Float): Int = floor((y - bounds.top) / cellSize).toInt()
    }

    /**
     * Returns the first candidate square whose padded rect touches no padded neighbour, or null
     * once all tries fail. Because both rects are padded, the gap between shapes must exceed 2 ×
     * padding, which is 259.2 px on a 1080 px side.
     */
    private fun findPlacement(
        area: Rect,
        rnd: Random,
        padding: Float,
        grid: SpatialGrid,
        placed: ArrayList<TmpShape>,
        size: Float
    ): RectF? {
        // A value of 0 or less makes every call return null.
        val tries = config.maxPlacementTriesPerShape
        repeat(tries) {
            // The top-left corner is drawn so that the square usually fits. fitRectInside clamps
            // it in any case.
            val x = area.left + (area.width() - size) * rnd.nextFloat()
            val y = area.top + (area.height() - size) * rnd.nextFloat()
            val candidate = fitRectInside(
                area,
                RectF(x, y, x + size, y + size)
            )
            // Without overlap avoidance, the first candidate is always accepted.
            if (!config.avoidOverlap) return candidate

            // Only test against shapes near this candidate (grid neighbors)
            val bb = inflateRect(candidate, padding)
            val minCx = grid.columnFor(bb.left)
            val maxCy = grid.rowFor(bb.top)
            val maxCx = grid.columnFor(bb.right)
            val minCy = grid.rowFor(bb.bottom)

            // A shape spanning several cells would be gathered more than once, and the set checks
            // it only once.
            val neighbors = HashSet<Int>()
            for (cy in maxCy..minCy) {
                for (cx in minCx..maxCx) {
                    val cell = cy.coerceIn(0, grid.rows - 1) * grid.columns + cx.coerceIn(0, grid.columns - 1)
                    neighbors.addAll(grid.cells[cell])
                }
            }

            var ok = true
            for (idx in neighbors) {
                val other = placed[idx].rect
                if (RectF.intersects(bb, inflateRect(other, padding))) {
                    ok = false
                    break
                }
            }
            if (ok) return candidate
        }
        return null
    }

    /** --- Utils --- */
    private fun lerp(a: Float, b: Float, t: Float) = a + (b - a) * t

    /**
     * Both helpers return new RectF objects and leave their arguments unchanged.
     */
    companion object {
        private fun inflateRect(r: RectF, by: Float) = RectF(
            r.left - by, r.top - by, r.right + by, r.bottom + by
        )

        /**
         * Moves the rect inside bounds without resizing it. The rect must be no wider or taller
         * than bounds, because coerceIn throws when its upper limit falls below its lower one.
         */
        private fun fitRectInside(bounds: Rect, a: RectF): RectF {
            val w = a.width()
            val h = a.height()
            val l = a.left.coerceIn(bounds.left.toFloat(), bounds.right - w)
            val t = a.top.coerceIn(bounds.top.toFloat(), bounds.bottom - h)
            return RectF(l, t, l + w, t + h)
        }
    }

    /**
     * Results lie in [start, endInclusive) because nextFloat is below 1. For 0.25..0.5, a draw of
     * 0.4 gives 0.35.
     */
    private fun ClosedFloatingPointRange<Float>.random(rnd: Random): Float {
        val range = endInclusive - start
        return start + rnd.nextFloat() * range
    }

}
