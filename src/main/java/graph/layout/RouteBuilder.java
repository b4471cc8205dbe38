/*
 * Prepares a layout graph for EdgeRouter and finishes its result. build returns null unless some
 * node has a store entry. Otherwise it picks boundary nodes and moves marked groups' edges onto
 * temporary proxy seeds. It then gives every node a level and routes. Finally it writes slots,
 * marks or routes for nodes the routes leave out, and folds the proxies back. The pending list
 * links markSeeds, which fills it, to flushPending, which reconnects and removes those proxies.
 */
package graph.layout;

import app.algo.Nodes;
import app.layout.LayoutGraph;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.NodeList;
import app.reflect.NodeMap;
import app.reflect.NodeValues;
import app.reflect.WritableNodeMap;
import app.util.ValueFactory;
import java.util.HashSet;
import java.util.Set;

class RouteBuilder {
	/**
	 * Least free-neighbor count, which must also equal the node's state, for level 2 or 5.
	 */
	private static final int maxDepth = 4;
	/**
	 * Proxies made by markSeeds; flushPending must run after routing and assignEdges, since it
	 * moves their edges away and deletes them.
	 */
	private final NodeList pending = new NodeList();
	private final Store store;

	RouteBuilder(Store store) {
		this.store = store;
	}

	Routes build(LayoutGraph context) {
		if (!containsRoutable(context)) {
			return null;
		}
		NodeList boundary = collectBoundary(context);
		NodeValues seeds = ValueFactory.create();
		// Seeds must exist before assignLevels, which reads them to choose levels 4 and 5.
		markSeeds(context, seeds);
		NodeValues levels = ValueFactory.create();
		assignLevels(context, levels, seeds);
		Routes routes = new EdgeRouter().route(context, boundary, seeds, levels, store);
		assignEdges(context, routes);
		flushPending(context);
		return routes;
	}

	void releaseResult(Routes routes, LayoutGraph context) {
		if (routes != null) {
			routes.dispose();
		}
	}

	private boolean hasEntry(Node node) {
		return store.get(node) != null;
	}

	private boolean containsRoutable(Graph graph) {
		int guard = Flags.GUARD;
		Cursor cursor = graph.nodeCursor();
		boolean found;
		while (cursor.hasNext()) {
			found = hasEntry(cursor.next());
			if (guard != 0) {
				return found;
			}
			if (found) {
				return true;
			}
			cursor.advance();
			if (guard != 0) {
				break;
			}
		}
		return false;
	}

	private NodeList collectBoundary(LayoutGraph context) {
		int guard = Flags.GUARD;
		NodeList boundary = new NodeList();
		NodeList order = new NodeList();
		Node start = Nodes.firstNode(context);
		NodeList queue = new NodeList(start);
		// Breadth-first walk over neighbors from the graph's first node; order keeps each reached
		// node once, so nodes the walk never reaches cannot join the boundary.
		while (true) {
			if (!queue.isEmpty()) {
				Node node = queue.removeFirst();
				if (!order.contains(node)) {
					order.add(node);
					queue.addAll(node.neighbors());
				}
				if (guard != 0) {
					break;
				}
				if (guard == 0) {
					continue;
				}
			}
			order.compact();
			break;
		}
		Cursor cursor = order.cursor();
		while (cursor.hasNext()) {
			Node node = cursor.next();
			Node parent = node.degree() == 0 ? null : node.parents().next();
			// A node is on the boundary when it has an entry and either has no edges or its first
			// parent lacks one. Example: if only B and C have entries, B's first parent is A and
			// C's is B, only B is added.
			if (hasEntry(node) && (parent == null || !hasEntry(parent))) {
				boundary.add(node);
			}
			cursor.advance();
			if (guard != 0) {
				break;
			}
		}
		return boundary;
	}

	private void markSeeds(LayoutGraph context, NodeValues seeds) {
		int guard = Flags.GUARD;
		NodeMap marks = context.getAttribute(Marks.MARK_KEY);
		if (marks == null) {
			return;
		}
		Set visited = new HashSet();
		Cursor cursor = context.nodeCursor();
		while (cursor.hasNext()) {
			Node node = cursor.next();
			// A marked, not yet visited node moves the edges of its group representative that lead
			// to unmarked targets onto a new 1 by 1 proxy; marked targets are only recorded as
			// visited.
			if (isMarked(node, marks) && visited.add(node)) {
				Node anchor = node.group().representative();
				Node proxy = context.createNode();
				context.setSize(proxy, 1d, 1d);
				Edge edge = anchor.firstEdge();
				while (true) {
					int value;
					if (edge != null) {
						Edge next = edge.nextEdge();
						Node target = edge.target();
						value = marks.getBool(target) ? 1 : 0;
						if (guard == 0) {
							if (value == 0) {
								context.connect(edge, proxy, target);
								if (guard != 0) {
									visited.add(target);
								}
							} else {
								visited.add(target);
							}
							edge = next;
							if (guard == 0) {
								continue;
							}
							value = proxy.state();
						}
					} else {
						value = proxy.state();
					}
					// A proxy with positive state takes the anchor's place via retarget and stays
					// as a seed until flushPending; otherwise it is removed at once.
					if (value > 0) {
						context.retarget(anchor, proxy);
						pending.add(proxy);
						seeds.setBool(proxy, true);
						if (guard == 0) {
							break;
						}
					}
					context.removeNode(proxy);
					break;
				}
			}
			cursor.advance();
			if (guard != 0) {
				break;
			}
		}
	}

	static int countFreeNeighbors(Node node) {
		int guard = Flags.GUARD;
		// State 0 counts no free neighbors; otherwise a neighbor is free when its state is 0.
		if (node.state() == 0) {
			return 0;
		}
		int count = 0;
		Cursor cursor = node.neighbors();
		int result;
		while (cursor.hasNext()) {
			result = cursor.next().state();
			if (guard != 0) {
				return result;
			}
			if (result == 0) {
				count++;
			}
			cursor.advance();
			if (guard != 0) {
				break;
			}
		}
		return count;
	}

	private void assignLevels(LayoutGraph context, NodeValues levels, NodeMap seeds) {
		int guard = Flags.GUARD;
		NodeMap marks = context.getAttribute(Marks.MARK_KEY);
		Cursor cursor = context.nodeCursor();
		while (cursor.hasNext()) {
			Node node = cursor.next();
			skip: {
				// Checks run in order: 1 beside a marked node, 3 for state 1, then 5 for seeds or
				// 2 when the free count equals the state and is at least maxDepth, else 4 for
				// seeds and 0. Example: an unseeded node of state 4 with four free neighbors gets
				// 2; with three it gets 0.
				if (hasMarkedNeighbor(node, marks)) {
					levels.setInt(node, 1);
					if (guard == 0) {
						break skip;
					}
				}
				if (node.state() == 1) {
					levels.setInt(node, 3);
					if (guard == 0) {
						break skip;
					}
				}
				int free = countFreeNeighbors(node);
				if (free == node.state() && free >= maxDepth) {
					if (seeds.getBool(node)) {
						levels.setInt(node, 5);
						if (guard == 0) {
							break skip;
						}
					}
					levels.setInt(node, 2);
					if (guard == 0) {
						break skip;
					}
				}
				if (seeds.getBool(node)) {
					levels.setInt(node, 4);
					if (guard != 0) {
						levels.setInt(node, 0);
					}
				} else {
					levels.setInt(node, 0);
				}
			}
			cursor.advance();
			if (guard != 0) {
				break;
			}
		}
	}

	private void flushPending(LayoutGraph context) {
		int guard = Flags.GUARD;
		if (!pending.isEmpty()) {
			Cursor cursor = pending.cursor();
			while (cursor.hasNext()) {
				Node proxy = cursor.next();
				// Every edge of the proxy is reconnected to the proxy's group representative
				// before the proxy is removed.
				Node anchor = proxy.group().representative();
				Edge edge = proxy.firstEdge();
				while (true) {
					if (edge != null) {
						Edge next = edge.nextEdge();
						context.connect(edge, anchor, edge.target());
						edge = next;
						if (guard != 0) {
							break;
						}
						if (guard == 0) {
							continue;
						}
					}
					context.removeNode(proxy);
					cursor.advance();
					break;
				}
				if (guard != 0) {
					return;
				}
			}
		}
	}

	private static boolean isMarked(Node node, NodeMap marks) {
		if (marks != null && node.degree() != 0) {
			return marks.getBool(node);
		}
		return false;
	}

	private static boolean hasMarkedNeighbor(Node node, NodeMap marks) {
		int guard = Flags.GUARD;
		if (marks == null) {
			return false;
		}
		Cursor cursor = node.neighbors();
		boolean found;
		while (cursor.hasNext()) {
			found = isMarked(cursor.next(), marks);
			if (guard != 0) {
				return found;
			}
			if (found) {
				return true;
			}
			cursor.advance();
			if (guard != 0) {
				break;
			}
		}
		return false;
	}

	private void assignEdges(LayoutGraph context, Routes routes) {
		int guard = Flags.GUARD;
		WritableNodeMap writable = null;
		NodeMap slots = context.getAttribute(Bundler.SLOT_KEY);
		if (slots instanceof WritableNodeMap) {
			writable = (WritableNodeMap) slots;
		}
		Cursor cursor = context.nodeCursor();
		while (true) {
			boolean more = cursor.hasNext();
			loop: while (true) {
				if (more) {
					Node node = cursor.next();
					if (!routes.contains(node) && hasEntry(node)) {
						int level = routes.levelOf(node);
						Slot slot = slots == null ? null : (Slot) slots.get(node);
						// An existing slot of kind 3 stays 3 for nodes at level 0 or 1; otherwise
						// the slot takes the level.
						boolean shared = slot != null && slot.kind == 3 && (level == 1 || level == 0);
						if (writable != null) {
							writable.put(node, new Slot(shared ? 3 : level));
						}
						Cell cell = store.get(node);
						// Level-4 nodes get marks spaced by their layout's larger side, replaced
						// by the bundle spacing of the first neighbor the routes contain; other
						// levels get a route from the cell's layout.
						if (level == 4) {
							Marks marks = new Marks();
							marks.setSpacing(Math.max(cell.layout().getWidth(), cell.layout().getHeight()));
							cell.setMarks(marks);
							Node routed = null;
							Cursor neighbors = node.neighbors();
							while (neighbors.hasNext()) {
								Node neighbor = neighbors.next();
								more = routes.contains(neighbor);
								if (guard != 0) {
									continue loop;
								}
								if (more) {
									routed = neighbor;
									break;
								}
								neighbors.advance();
							}
							if (routed != null) {
								marks.setSpacing(new Bundler().bundle(routed, routes.levelOf(routed), shared));
								if (guard != 0) {
									cell.set(cell.layout().route(node, level, shared));
								}
							}
						} else {
							cell.set(cell.layout().route(node, level, shared));
						}
					}
					cursor.advance();
					if (guard == 0) {
						break;
					}
				}
				return;
			}
		}
	}
}
