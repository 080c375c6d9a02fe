/* Stand-in for MixinSquared (not served here): selects the merged handler methods named by @TargetHandler. */
package com.bawnorton.mixinsquared;

import java.util.List;

import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.selectors.ElementNode;
import org.spongepowered.asm.mixin.injection.selectors.ISelectorContext;
import org.spongepowered.asm.mixin.injection.selectors.ITargetSelector;
import org.spongepowered.asm.mixin.injection.selectors.ITargetSelectorDynamic;
import org.spongepowered.asm.mixin.injection.selectors.MatchResult;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

@ITargetSelectorDynamic.SelectorId(namespace = "MixinSquared", value = "Handler")
public final class HandlerSelector implements ITargetSelectorDynamic {
	private static final String TARGET_HANDLER = Type.getDescriptor(TargetHandler.class);
	private static final String MIXIN_MERGED = Type.getDescriptor(MixinMerged.class);

	private final String mixin;
	private final String name;

	private HandlerSelector(String mixin, String name) {
		this.mixin = mixin;
		this.name = name;
	}

	public static HandlerSelector parse(String input, ISelectorContext context) {
		for (ISelectorContext c = context; c != null; c = c.getParent()) {
			if (c.getMethod() instanceof MethodNode method) {
				AnnotationNode handler = find(method.invisibleAnnotations, TARGET_HANDLER);
				if (handler == null) {
					handler = find(method.visibleAnnotations, TARGET_HANDLER);
				}
				if (handler != null) {
					return new HandlerSelector(value(handler, "mixin"), value(handler, "name"));
				}
			}
		}
		throw new IllegalStateException("@MixinSquared:Handler used without @TargetHandler in " + context.getElementDescription());
	}

	private static AnnotationNode find(List<AnnotationNode> annotations, String desc) {
		if (annotations != null) {
			for (AnnotationNode annotation : annotations) {
				if (desc.equals(annotation.desc)) {
					return annotation;
				}
			}
		}
		return null;
	}

	private static String value(AnnotationNode annotation, String key) {
		for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
			if (key.equals(annotation.values.get(i))) {
				return ((String) annotation.values.get(i + 1)).replace('/', '.');
			}
		}
		return null;
	}

	@Override
	public <TNode> MatchResult match(ElementNode<TNode> node) {
		MethodNode method = node.getMethod();
		if (method == null || !(method.name.equals(name) || method.name.endsWith("$" + name))) {
			return MatchResult.NONE;
		}
		AnnotationNode merged = find(method.visibleAnnotations, MIXIN_MERGED);
		if (merged == null) {
			merged = find(method.invisibleAnnotations, MIXIN_MERGED);
		}
		return merged != null && mixin.equals(value(merged, "mixin")) ? MatchResult.EXACT_MATCH : MatchResult.NONE;
	}

	@Override
	public ITargetSelector next() {
		return null;
	}

	@Override
	public ITargetSelector configure(Configure request, String... args) {
		return this;
	}

	@Override
	public ITargetSelector validate() {
		return this;
	}

	@Override
	public ITargetSelector attach(ISelectorContext context) {
		return this;
	}

	@Override
	public int getMinMatchCount() {
		return 0;
	}

	@Override
	public int getMaxMatchCount() {
		// Mixin only lets a selector pick a merged (mixin-added) method when at most one match is allowed
		return 1;
	}

	@Override
	public String toString() {
		return "@MixinSquared:Handler(" + mixin + "::" + name + ")";
	}
}
